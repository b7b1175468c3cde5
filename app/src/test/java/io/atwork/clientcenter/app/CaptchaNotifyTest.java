/*
 * Exercises captcha issue, delivery and verification through the full Spring config. Before each
 * test a fresh SMTP server starts on mail.port and an SMS gateway starts on the port of sms.url,
 * and both stop after the test. Each captcha test reads the code out of the delivered mail or SMS
 * and feeds it back to verify. The same request shape builds every verify call, so tenant, client
 * and key match the captcha that was issued.
 */
package io.atwork.clientcenter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import io.atwork.clientcenter.notify.api.CaptchaIncorrectException;
import io.atwork.clientcenter.notify.api.CaptchaRequest;
import io.atwork.clientcenter.notify.api.CaptchaService;
import io.atwork.clientcenter.notify.api.CaptchaVerifyRequest;
import io.atwork.clientcenter.notify.api.NotifySendFailedException;
import io.atwork.clientcenter.notify.api.NotifySendRequest;
import io.atwork.clientcenter.notify.api.NotifyService;
import io.atwork.clientcenter.stubs.SmsGateway;

import java.net.URL;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * Delivery through a real SMTP server (GreenMail) and the stand-in SMS gateway, on the ports that
 * the settings name.
 */
@RunWith(SpringRunner.class)
@ContextConfiguration(classes = ClientCenterConfig.class)
public class CaptchaNotifyTest {

    @Autowired
    private CaptchaService captchaService;

    @Autowired
    private NotifyService notifyService;

    /**
     * This is the same property the config gives the mail sender, so sent mail reaches the
     * GreenMail server started below.
     */
    @Value("${mail.port}")
    private int mailPort;

    /**
     * Only the port of this URL is used, to start the gateway that the SMS handler posts to.
     */
    @Value("${sms.url}")
    private URL smsUrl;

    /**
     * Compared with the user field the gateway receives, to show that the handler sends the
     * gateway account with each message.
     */
    @Value("${sms.user}")
    private String smsUser;

    private GreenMail greenMail;
    private SmsGateway smsGateway;

    @Before
    public void startServers() throws Exception {
        // A new server for each test means earlier tests' mail is never seen.
        greenMail = new GreenMail(new ServerSetup(mailPort, "localhost", "smtp"));
        greenMail.start();
        smsGateway = SmsGateway.start(smsUrl.getPort());
    }

    @After
    public void stopServers() {
        // Both servers are stopped so their ports are free when the next test starts them again.
        greenMail.stop();
        smsGateway.stop();
    }

    @Test
    public void captchaByEmailReachesTheAddressAndVerifies() throws Exception {
        String code = captchaByEmail("alice@localhost");

        // verify returns the stored captcha, whose code must equal the one read from the mail
        // body.
        assertEquals(code, captchaService.verify(verify("alice@localhost", code)).captcha());
    }

    @Test
    public void captchaBySmsReachesTheNumberAndVerifies() throws Exception {
        captchaService.captcha(CaptchaRequest.sms().tenantId("tenant").clientId("client").captchaKey("5550100").build());
        // Polls the gateway every 50 ms, for at most 100 tries (about 5 seconds), and stops as
        // soon as a message has arrived.
        for (int i = 0; i < 100 && smsGateway.messages().isEmpty(); i++) {
            Thread.sleep(50);
        }

        // If nothing arrived within the poll, get(0) fails the test with an
        // IndexOutOfBoundsException.
        Map<String, String> sms = smsGateway.messages().get(0);
        assertEquals("5550100", sms.get("to"));
        assertEquals(smsUser, sms.get("user"));
        // The SMS text is the code itself, so it verifies, and the returned captcha carries the
        // phone number as its key.
        assertEquals("5550100", captchaService.verify(verify("5550100", sms.get("text"))).captchaKey());
    }

    @Test
    public void aWrongCodeSpendsTheCaptchaAndACodeVerifiesOnce() throws Exception {
        String spent = captchaByEmail("bob@localhost");
        // A wrong code uses up the pending captcha, so the right code sent earlier is refused on
        // the next line too.
        assertThrows(CaptchaIncorrectException.class, () -> captchaService.verify(verify("bob@localhost", "wrong")));
        assertThrows(CaptchaIncorrectException.class, () -> captchaService.verify(verify("bob@localhost", spent)));

        // A fresh captcha verifies once, and then the same code is refused.
        String code = captchaByEmail("bob@localhost");
        captchaService.verify(verify("bob@localhost", code));
        assertThrows(CaptchaIncorrectException.class, () -> captchaService.verify(verify("bob@localhost", code)));
    }

    @Test
    public void sendGoesThroughTheHandlerOfItsType() throws Exception {
        notifyService.send(NotifySendRequest.newBuilder("email").notifyKey("carol@localhost").message("Welcome").build());
        // Waits up to 5000 ms for exactly one message.
        assertTrue(greenMail.waitForIncomingEmail(5000, 1));
        assertEquals("Welcome", GreenMailUtil.getBody(greenMail.getReceivedMessages()[0]).trim());

        // "push" has no handler of its own, so it goes to the default handler. The test only
        // requires that no exception is thrown.
        notifyService.send(NotifySendRequest.newBuilder("push").notifyKey("carol").message("Welcome").build());

        // With the gateway down, the POST fails with an IOException, which the SMS handler turns
        // into NotifySendFailedException.
        smsGateway.stop();
        assertThrows(NotifySendFailedException.class,
                () -> notifyService.send(NotifySendRequest.newBuilder("sms").notifyKey("5550100").message("Welcome").build()));
    }

    private String captchaByEmail(String address) throws MessagingException {
        // Taking the count first makes the new mail sit at this index, even when earlier mails in
        // the same test are still stored.
        int received = greenMail.getReceivedMessages().length;
        captchaService.captcha(CaptchaRequest.email().tenantId("tenant").clientId("client").captchaKey(address).build());
        assertTrue(greenMail.waitForIncomingEmail(5000, received + 1));
        MimeMessage mail = greenMail.getReceivedMessages()[received];
        assertEquals(address, mail.getAllRecipients()[0].toString());
        // The body is trimmed so that trailing line breaks in the mail do not enter the code.
        return GreenMailUtil.getBody(mail).trim();
    }

    private static CaptchaVerifyRequest verify(String captchaKey, String captcha) {
        return CaptchaVerifyRequest.newBuilder(captcha).tenantId("tenant").clientId("client").captchaKey(captchaKey).build();
    }
}
