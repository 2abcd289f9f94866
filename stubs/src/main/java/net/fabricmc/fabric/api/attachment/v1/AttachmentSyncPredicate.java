// Stand-in for Fabric API's AttachmentSyncPredicate (not the real code): who is sent an attachment.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentSyncPredicate {
    boolean test(AttachmentTarget target, Object player);

    static AttachmentSyncPredicate all() {
        return (target, player) -> true;
    }
}
