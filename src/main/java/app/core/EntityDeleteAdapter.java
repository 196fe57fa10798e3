/*
 * Supplies the SQL for a reusable Room delete statement, chosen once by queryKind. For queries
 * with ?, the caller must bind one argument before execution; kind 1 and the default clear whole
 * tables.
 */
package app.core;

import androidx.room.SharedSQLiteStatement;

import com.jalnedex.callhelper.data.AppDatabase;

public final class EntityDeleteAdapter extends SharedSQLiteStatement {
    public final int queryKind;

    public EntityDeleteAdapter(AppDatabase db, int queryKind) {
        super(db);
        this.queryKind = queryKind;

    }

    @Override
    public final String createQuery() {
        // Any queryKind outside 0 to 6 yields the sms_config delete; kinds 4 and 5 both remove a
        // single key_contact row by id.
        switch(this.queryKind){
            case 0:
                return "DELETE FROM call_log_backup WHERE originalId = ?";
            case 1:
                return "DELETE FROM fake_call_config";
            case 2:
                return "DELETE FROM guard_reminder WHERE firedAt < ?";
            case 3:
                return "DELETE FROM guard_reminder WHERE contactId = ?";
            case 4:
                return "DELETE FROM `key_contact` WHERE `id` = ?";
            case 5:
                return "DELETE FROM key_contact WHERE id = ?";
            case 6:
                return "DELETE FROM operation_log WHERE timestamp < ?";
            default:
                return "DELETE FROM sms_config";
        }
    }
}
