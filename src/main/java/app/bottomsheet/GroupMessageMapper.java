/*
 * Serves as a one-argument function whose behaviour is chosen by switchingField. Index 0 writes
 * the lower half of a packed long, read from the argument, into field w of the owner. Any other
 * index prepares a statement on the argument using the owner's field a and passes it to the
 * owner's b. It then maps every result row to a GroupMessage, and the statement is closed whether
 * or not the mapping succeeds.
 */
package app.bottomsheet;

import com.dalriza.sanatan.data.GroupMessage;

import java.util.ArrayList;

public final class GroupMessageMapper implements A9.l_2 {
    /**
     * The owner is cast according to the branch, to B9.z_2 for index 0 and to r4.q_2 for every
     * other index.
     */
    public final Object owner;
    public final int switchingField;

    public GroupMessageMapper(int switchingField, Object owner) {
        this.switchingField = switchingField;
        this.owner = owner;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.switchingField) {
            case 0:
                long packedBits = ((x1.r_2) obj).a();
                // Lower 32 bits of the packed value
                ((B9.z_2) this.owner).w = (int) (packedBits & 4294967295L);
                return m9.v_2.a;
            default:
                r4.q_2 query = (r4.q_2) this.owner;
                D4.d_2 statement = ((D4.a_2) obj).M0(query.a);
                // The statement is handed to query.b before any column is read.
                query.b.c(statement);
                try {
                    // Each column position is looked up once by name before the loop, so every row
                    // is then read by index, and the GroupMessage arguments follow the order of
                    // these lookups.
                    int idIndex = r1.c_2.g(statement, "_id");
                    int groupIdIndex = r1.c_2.g(statement, "group_id");
                    int msgIndex = r1.c_2.g(statement, "msg");
                    int userIdIndex = r1.c_2.g(statement, "user_id");
                    int userNameIndex = r1.c_2.g(statement, "user_name");
                    int fileIdIndex = r1.c_2.g(statement, "dfile_id");
                    int createdAtIndex = r1.c_2.g(statement, "created_at");
                    int updatedAtIndex = r1.c_2.g(statement, "updated_at");
                    int deletedIndex = r1.c_2.g(statement, "deleted");
                    int replyIdIndex = r1.c_2.g(statement, "reply_id");
                    int msgTypeIndex = r1.c_2.g(statement, "msg_type");
                    int localMetaIndex = r1.c_2.g(statement, "localMeta");
                    int metaIndex = r1.c_2.g(statement, "meta");
                    ArrayList arrayList = new ArrayList();
                    // The loop adds one GroupMessage per pass while I0 returns true, so a result
                    // with no rows gives an empty list, not null.
                    while (statement.I0()) {
                        // Text columns become null whenever isNull reports them null. The user_id,
                        // created_at and updated_at columns are read with no null check. deleted
                        // is true for any nonzero value, so 2 gives true and 0 gives false.
                        arrayList.add(new GroupMessage(statement.isNull(idIndex) ? null : statement.i0(idIndex), statement.isNull(groupIdIndex) ? null : statement.i0(groupIdIndex), statement.isNull(msgIndex) ? null : statement.i0(msgIndex), statement.getLong(userIdIndex), statement.isNull(userNameIndex) ? null : statement.i0(userNameIndex), statement.isNull(fileIdIndex) ? null : statement.i0(fileIdIndex), statement.getDouble(createdAtIndex), statement.getDouble(updatedAtIndex), ((int) statement.getLong(deletedIndex)) != 0, statement.isNull(replyIdIndex) ? null : statement.i0(replyIdIndex), statement.isNull(msgTypeIndex) ? null : statement.i0(msgTypeIndex), statement.isNull(localMetaIndex) ? null : statement.i0(localMetaIndex), statement.isNull(metaIndex) ? null : statement.i0(metaIndex)));
                    }
                    return arrayList;
                } finally {
                    // The finally block closes the statement even when a column lookup or a row
                    // mapping throws.
                    statement.close();
                }
        }
    }
}
