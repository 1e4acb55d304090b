/*
 * Wraps one target and one argument as a no-argument callback whose job is picked by kind. The
 * jobs are opening a VIP route, starting the language-save or ad-input coroutine, running a regex
 * match, copying selected chat messages to the clipboard, choosing which group sheet to show,
 * sharing a post, or discarding a pending file and closing the status sheet. Several branches
 * change state held on the target screen or view model, so invoking one has effects beyond its
 * return value. Each branch casts target and argument to its own types.
 */
package app.bottomsheet;

import app.main.screen.LanguageSelectionKt.SaveLanguageCoroutine;

import ads.screen.AdUtilsKt.ChooseInputCheck;
import ads.screen.AdsScreenModel;

import app.chat.GroupChatScreen;
import app.chat.GroupHomeScreenKt;
import app.chat.ChatViewModel;
import app.chat.media.GroupQuestScreen;
import app.gyan.viewer.PortraitViewerScreen;
import app.repo.PostActionRepo;
import screen.status.StatusScreenState;
import app.vip.PremiumSheetsKt;

import com.dalriza.sanatan.data.GroupMember;
import com.dalriza.sanatan.data.GroupMessage;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanAds;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0: {
                String id = (String) argument;
                UserScreen userScreen = (UserScreen) target;
                // The id is appended to "vip/", so "gold" gives "vip/gold".
                String route = "vip/".concat(id);
                NavRoute navRoute = UserScreen.premiumOverlayType;
                NegateIntLambda builder = new NegateIntLambda(0);
                userScreen.navigate(route, builder);
                // The premium overlay is removed only after navigation has been requested.
                userScreen.removeOverlay(UserScreen.premiumOverlayType);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 onSuccess = (Function1) target;
                N0.l0_2 openLang = (N0.l0_2) argument;
                Q9.f_2 scope = L9.D_2.a(L9.T_2.b);
                L9.e_2.c(scope, null, new SaveLanguageCoroutine(onSuccess, openLang, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                SanatanAds ad = (SanatanAds) target;
                AdsScreenModel model = (AdsScreenModel) argument;
                Q9.f_2 scope = L9.D_2.a(L9.T_2.b);
                L9.e_2.c(scope, null, new ChooseInputCheck(ad, model, null), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                J9.i_2 pattern = (J9.i_2) target;
                String input = (String) argument;
                Matcher matcher = pattern.w.matcher(input);
                return E.E_2.a(matcher, 0, input);
            }
            case 4: {
                GroupChatScreen screen = (GroupChatScreen) target;
                A1.T0_2 clipboardManager = (A1.T0_2) argument;
                ChatViewModel vm = screen.getChatViewModel();
                Map<String, GroupMessage> messages = vm.getMessages();
                String text;
                // With exactly one message, its text is copied as is. Otherwise each message's
                // text is collected in map iteration order and passed with a "\n" delimiter to
                // n9.t_2.P, so messages "a" and "b" give the lines ["a", "b"].
                if (messages.size() == 1) {
                    text = ((GroupMessage) n9.t_2
                            .c0((Iterable) vm.getMessages().values()).get(0)).getMsg();
                } else {
                    List<String> lines = new ArrayList<>(messages.size());
                    for (Map.Entry<String, GroupMessage> entry : messages.entrySet()) {
                        lines.add(entry.getValue().getMsg());
                    }
                    String delimiter = "\n";
                    text = n9.t_2.P(lines, delimiter, null, null, null, 62);
                }
                // The copy happens before the reset below, so the text is built from the selection
                // as it stood.
                clipboardManager.a(new K1.b_2(text));
                vm.errorMessage.setValue(null);
                Map<String, GroupMessage> empty = new LinkedHashMap();
                // After copying, the error message is cleared and messagesById is replaced by a
                // new empty map.
                vm.messagesById.setValue(empty);
                return Unit.INSTANCE;
            }
            case 5: {
                GroupQuestScreen self = (GroupQuestScreen) target;
                // There are three outcomes: non-premium users get the VIP sheet, premium users
                // with a null member get the join sheet, and premium members get the ask sheet.
                if (!self.userStore.user.isPremium()) {
                    self.setDisplayMode(PremiumSheetsKt.vipBottomSheetGroup);
                } else {
                    GroupMember member = (GroupMember) ((N0.l0_2) argument).getValue();
                    if (member == null) {
                        self.setDisplayMode(GroupHomeScreenKt.groupJoinBottomKey);
                    } else {
                        self.setDisplayMode(GroupQuestScreen.askSheetKey);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                PortraitViewerScreen self = (PortraitViewerScreen) target;
                // The post is shared on behalf of the viewer's current user.
                PostActionRepo.instance.sharePost(self.userStore.user, (Post) argument);
                return Unit.INSTANCE;
            }
            default: {
                // The holder must contain a File or null. A null value just skips deletion, and
                // the sheet is closed either way, after any delete attempt.
                File candidate = (File) ((N0.l0_2) argument).getValue();
                if (candidate != null) {
                    candidate.delete();
                }
                StatusScreenState self = (StatusScreenState) target;
                self.setDisplayMode(BottomSheetComponentType.NONE);
                return Unit.INSTANCE;
            }
        }
    }
}
