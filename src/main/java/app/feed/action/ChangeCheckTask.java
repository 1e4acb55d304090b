/*
 * Decides, each time b() is called, whether the stored page is no longer current: true when $page
 * differs from $currentPage.j(), or when B9.o_2.a accepts the view state together with the premium
 * bottom-sheet value.
 */
package app.feed.action;

import app.vip.PremiumSheetsKt;

public final class ChangeCheckTask implements A9.a_2 {
    public final F0.b_2 $currentPage;
    public final int $page;
    public final ReelsPage $viewModel;

    public ChangeCheckTask(int page, F0.b_2 currentPage, ReelsPage reelsPage) {
        this.$page = page;
        this.$currentPage = currentPage;
        this.$viewModel = reelsPage;
    }

    @Override
    public final Object b() {
        int current = this.$currentPage.j();
        return this.$page != current || B9.o_2.a(this.$viewModel.viewState.state.getValue(), PremiumSheetsKt.vipBottomSheet);
    }
}
