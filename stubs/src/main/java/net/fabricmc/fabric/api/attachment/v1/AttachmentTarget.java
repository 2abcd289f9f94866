// Stand-in for Fabric API's AttachmentTarget (not the real code): typed values attached to a chunk
// or an entity. Each change is reported to the target, which saves and syncs it.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;

import org.jspecify.annotations.Nullable;

public interface AttachmentTarget {
    Map<AttachmentType<?>, Object> fabric$attachments();

    /** Told of every change, so a chunk can be synced to the client. */
    default void fabric$attachmentChanged(AttachmentType<?> type, @Nullable Object value) {
    }

    @SuppressWarnings("unchecked")
    default <A> @Nullable A getAttached(AttachmentType<A> type) {
        return (A) fabric$attachments().get(type);
    }

    default <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        if (value == null) {
            if (type.initializer() == null) throw new IllegalStateException("No initializer for " + type.identifier());
            value = type.initializer().get();
            setAttached(type, value);
        }
        return value;
    }

    default boolean hasAttached(AttachmentType<?> type) {
        return fabric$attachments().containsKey(type);
    }

    @SuppressWarnings("unchecked")
    default <A> @Nullable A setAttached(AttachmentType<A> type, @Nullable A value) {
        A old = (A) (value == null ? fabric$attachments().remove(type) : fabric$attachments().put(type, value));
        fabric$attachmentChanged(type, value);
        return old;
    }

    default <A> @Nullable A removeAttached(AttachmentType<A> type) {
        return setAttached(type, null);
    }
}
