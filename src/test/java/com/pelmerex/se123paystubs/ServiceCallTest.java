/*
 * Calls two web service classes straight from a test, with no screen involved, and checks that
 * each request is accepted and that its parsed reply reaches the listener. Both tests send the
 * success callback and the failure callback into one AtomicReference and wait until it holds
 * either. They then require the success type, so a refusal fails with its result code in the
 * message. The second test makes its call with the default locale set to Turkish and puts the old
 * default back afterwards.
 */
package com.pelmerex.se123paystubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pelmerex.se123paystubs.core.GetManageCreditCardsResponse;
import com.pelmerex.se123paystubs.core.StateDetailsGetResponse;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.webservices.service_classes.GetAllState;
import com.pelmerex.se123paystubs.webservices.service_classes.GetManageCreditCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** A service call is signed as the server checks it, and its reply reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest extends AppTestBase {

    @Test
    public void signedCallReachesItsListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The AtomicReference lets the anonymous listener set a value that the test thread then
        // reads, and it keeps that write visible if the callback runs on another thread.
        AtomicReference<Object> reply = new AtomicReference<>();
        GetAllState getAllState = new GetAllState();
        getAllState.setOnResultListener(new GetAllState.OnResultListener() {
            @Override
            public void onResultFail(int resultCode, String request, String headers, String errorMessage) {
                // The code is stored as an Integer, which fails the instanceof check below and is
                // printed in that check's message.
                reply.set(resultCode);
            }

            @Override
            public void onResultSuccess(StateDetailsGetResponse response) {
                reply.set(response);
            }
        });
        getAllState.getAllState(context);
        // Either callback ends the wait, so a refused call fails the assertion instead of leaving
        // the test waiting for a success.
        waitFor(() -> reply.get() != null);

        assertTrue("refused: " + reply.get(), reply.get() instanceof StateDetailsGetResponse);
        StateDetailsGetResponse states = (StateDetailsGetResponse) reply.get();
        assertTrue(states.getStateDetails().stream().anyMatch(s -> "AZ".equals(s.getStateCode())));
    }

    @Test
    public void signedGetWithACapitalIPassesUnderATurkishLocale() throws Exception {
        eps_User user = signedIn("tr-cards@jobs.test");
        // Pays for a saved stub first; the last assertion expects exactly one card profile for
        // this user.
        DashboardJobsTest.pay(user.getUserId(), DashboardJobsTest.saveStub(user.getUserId(), "Card Holder").PaystubCartId, true);
        AtomicReference<Object> reply = new AtomicReference<>();
        GetManageCreditCards cards = new GetManageCreditCards();
        cards.setOnResultListener(new GetManageCreditCards.OnResultListener() {
            @Override
            public void onResultSuccess(GetManageCreditCardsResponse response) {
                reply.set(response);
            }

            @Override
            public void onResultFail(int code, String request, String headers, String errorMessage) {
                reply.set(code);
            }
        });
        Locale locale = Locale.getDefault();
        try {
            // in Turkish, "userId".toLowerCase() has a dotless i
            Locale.setDefault(new Locale("tr", "TR"));
            cards.getManageCreditCards(RuntimeEnvironment.getApplication(), user.getUserId());
            waitFor(() -> reply.get() != null);
        } finally {
            // The default is restored in finally, so a failed call or a failed wait cannot leave
            // the Turkish default in place for later tests in the same JVM.
            Locale.setDefault(locale);
        }

        assertTrue("refused: " + reply.get(), reply.get() instanceof GetManageCreditCardsResponse);
        assertEquals(1, ((GetManageCreditCardsResponse) reply.get()).getCreditCardProfileList().size());
    }
}
