package app.postquery;

import app.convert.TopicsConverter;
import app.repo.GroupsUpsertContinuation;
import app.repo.MembersUpsertContinuation;
import app.repo.MessagesUpsertContinuation;
import app.repo.QuestionsUpsertContinuation;
import app.ui.screens.ListContentLambda;
import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.GroupMember;
import com.dalriza.sanatan.data.GroupMessage;
import com.dalriza.sanatan.data.GroupQuestion;
import com.dalriza.sanatan.data.SanatanGroup;

public final class GroupDao implements GroupRepository {
    public final TopicsConverter cache;
    public final SanatanDatabase_Impl database;
    public final SanatanGroupInserter groupInserter;
    public final GroupMemberInserter memberInserter;
    public final GroupMessageInserter messageInserter;
    public final GroupQuestionInserter questionInserter;

    public GroupDao(SanatanDatabase_Impl sanatanDatabase_Impl) {
        this.database = sanatanDatabase_Impl;
        // The group inserter keeps this DAO and reads cache only while binding, so building it
        // before cache is assigned does not matter.
        this.groupInserter = new SanatanGroupInserter(this);
        this.memberInserter = new GroupMemberInserter();
        this.messageInserter = new GroupMessageInserter();
        this.questionInserter = new GroupQuestionInserter();
        this.cache = new TopicsConverter(10);
    }

    @Override
    public GroupMessagesFlow latestMessages(long groupId) {
        GroupIdBinder binder = new GroupIdBinder(groupId);
        // Returns at most the 300 newest undeleted messages of the group, newest first.
        r4.q_2 query = new r4.q_2("select * from message where group_id =?  and deleted=0 order by created_at desc limit 300", binder);
        // The table list names the tables the query reads, so a query that also read another table
        // would need that table listed too.
        return new GroupMessagesFlow(this, query, this.database, new String[]{"message"});
    }

    @Override
    public r4.n_2 group(long groupId) {
        // Each read passes the table its query reads from alongside the query.
        return this.database.e().b(new String[]{"sanatan_group"}, new SanatanGroupQuery(0, groupId, this));
    }

    @Override
    public r4.n_2 groups(String filter) {
        return this.database.e().b(new String[]{"sanatan_group"}, new SanatanGroupListQuery(0, this, filter));
    }

    @Override
    public r4.n_2 members(long groupId, long userId) {
        return this.database.e().b(new String[]{"group_member"}, new GroupMemberQuery(groupId, userId));
    }

    @Override
    public r4.n_2 messages(String key) {
        return this.database.e().b(new String[]{"message"}, new MessageQuery(key, 0));
    }

    @Override
    public r4.n_2 questionQuery(String key) {
        return this.database.e().b(new String[]{"group_question"}, new GroupQuestionQuery(0, key));
    }

    @Override
    public r4.n_2 questions(long groupId) {
        return this.database.e().b(new String[]{"group_question"}, new GroupQuestionListQuery(groupId));
    }

    @Override
    public Object upsertGroups(SanatanGroup[] groups, GroupsUpsertContinuation groupsUpsertContinuation) {
        // All four upserts use the same call shape, and only the saver and the continuation
        // differ.
        return A4.b_2.o(new SanatanGroupSaver(this, groups, 0), groupsUpsertContinuation, this.database, false, true);
    }

    @Override
    public Object upsertMembers(GroupMember[] members, MembersUpsertContinuation membersUpsertContinuation) {
        return A4.b_2.o(new GroupMemberSaver(0, this, members), membersUpsertContinuation, this.database, false, true);
    }

    @Override
    public Object upsertMessages(GroupMessage[] messages, MessagesUpsertContinuation messagesUpsertContinuation) {
        return A4.b_2.o(new GroupMessageSaver(0, this, messages), messagesUpsertContinuation, this.database, false, true);
    }

    @Override
    public Object upsertQuestions(GroupQuestion[] questions, QuestionsUpsertContinuation questionsUpsertContinuation) {
        return A4.b_2.o(new ListContentLambda(1, this, questions), questionsUpsertContinuation, this.database, false, true);
    }

    @Override
    public r4.n_2 userGroupIds(long userId) {
        // Returns the group ids from UserGroupIdsQuery, limited to memberships in state 1.
        return this.database.e().b(new String[]{"group_member"}, new UserGroupIdsQuery(userId));
    }
}
