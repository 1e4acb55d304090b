package app.postquery;

import app.bottomsheet.GroupMessageMapper;
import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.GroupMessage;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Reruns its query against the owning DAO's database. The query carries a GroupIdBinder, so the
 * group id is bound again on every run.
 */
public final class GroupMessagesFlow extends w4.i_2<GroupMessage> {
    public final GroupDao this$0;

    public GroupMessagesFlow(GroupDao groupDao, r4.q_2 query, SanatanDatabase_Impl sanatanDatabase_Impl, String... tables) {
        super(query, sanatanDatabase_Impl, tables);
        this.this$0 = groupDao;
    }

    @Override
    public final Object e(r4.q_2 query, int count, Continuation<? super List<? extends GroupMessage>> continuation) {
        SanatanDatabase_Impl sanatanDatabase_Impl = this.this$0.database;
        return A4.b_2.o(new GroupMessageMapper(1, query), continuation, sanatanDatabase_Impl, true, false);
    }
}
