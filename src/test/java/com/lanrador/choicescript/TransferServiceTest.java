/*
 * Tests TransferService, which a caller binds to and sends a message to. Each test binds it to a
 * fake store licensing service whose checkLicense only records its listener, so the test decides
 * when each licence check is answered and with which code. The ask helper makes the message come
 * from a chosen uid and package, sends it with replyTo set, and runs the main looper so it is
 * handled before the asserts.
 */
package com.lanrador.choicescript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;
import com.android.vending.licensing.RefusingLicensingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A companion app asks the bound service which products this app holds. */
@RunWith(RobolectricTestRunner.class)
public class TransferServiceTest {
    /**
     * Listeners passed to checkLicense, in call order: index 0 belongs to the first check and
     * index 1 to the next one.
     */
    private final List<ILicenseResultListener> checks = new ArrayList<>();
    private final List<Message> replies = new ArrayList<>();
    /**
     * Any reply the service sends to replyTo lands here once the main looper runs; both tests
     * expect it to stay empty.
     */
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), reply -> replies.add(reply)));

    private void ask(Messenger service, int uid, String caller) throws RemoteException {
        // The service sees this uid as its caller, and the package manager maps that uid to the
        // given package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setNameForUid(uid, caller);
        ShadowBinder.setCallingUid(uid);
        Message message = Message.obtain();
        message.replyTo = replyTo;
        service.send(message);
        // Runs the main looper so the service handles the message before the test reads its state.
        ShadowLooper.idleMainLooper();
    }

    /** The store's licensing service, which here only ever refuses: this one answers when the test says. */
    private final ILicensingService.Stub licensing = new ILicensingService.Stub() {
        @Override
        public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) {
            checks.add(listener);
        }
    };

    private TransferService bind() {
        // Routes a bind to the store's licensing intent to the local stub instead of a real store.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Licensing"), licensing);
        return Robolectric.buildService(TransferService.class).create().get();
    }

    @Test
    public void anAllowedCallerIsHeldUntilTheLicenceIsRefusedThenGetsNothing() throws RemoteException {
        TransferService service = bind();
        Messenger messenger = new Messenger(service.onBind(new Intent()));
        ask(messenger, 10001, "com.lanrador.omnibus");
        assertNotNull(TransferService.access$400(service));

        // A code other than NOT_LICENSED does not settle the check: the service asks again, so a
        // second listener is recorded.
        checks.get(0).verifyLicense(257, null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(2, checks.size());
        checks.get(1).verifyLicense(RefusingLicensingService.NOT_LICENSED, null, null);
        ShadowLooper.idleMainLooper();
        // Once the refusal arrives, the held message is dropped, and a later ask from the same
        // caller gets no reply.
        assertNull(TransferService.access$400(service));
        ask(messenger, 10001, "com.lanrador.omnibus");
        assertTrue(replies.isEmpty());
    }

    @Test
    public void aStrangerIsRefusedWithoutLosingTheHeldMessage() throws RemoteException {
        TransferService service = bind();
        Messenger messenger = new Messenger(service.onBind(new Intent()));
        ask(messenger, 10002, "org.hostedgames.omnibus");
        Message held = TransferService.access$400(service);
        ask(messenger, 10003, "org.stranger");
        assertEquals(held, TransferService.access$400(service));
        assertTrue(replies.isEmpty());
    }
}
