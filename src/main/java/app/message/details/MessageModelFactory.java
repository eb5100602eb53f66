/*
 * Zero-argument Kotlin function that creates a MessageApiImpl for the details activity; the
 * presenter wraps it in a lazy delegate, so the service is built only on first access.
 */
package app.message.details;

import app.service.MessageApiImpl;

import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageModelFactory extends Lambda<MessageApiImpl> implements Function0<MessageApiImpl> {
    public final MessageDetailsActivity activity;

    @Override
    public final MessageApiImpl invoke() {
        return new MessageApiImpl(activity);
    }

    public MessageModelFactory(MessageDetailsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
