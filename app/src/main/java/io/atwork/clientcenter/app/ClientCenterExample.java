/*
 * Runs one pass over the public services against the configured database. It registers an android
 * release, then checks for an upgrade of the same package. It files and pages one feedback under
 * tenant-1 and logs a login for alice. Each call's results are printed to standard output.
 */
package io.atwork.clientcenter.app;

import io.atwork.clientcenter.api.FeedbackCreateRequest;
import io.atwork.clientcenter.api.FeedbackPageListRequest;
import io.atwork.clientcenter.api.FeedbackRecord;
import io.atwork.clientcenter.api.FeedbackService;
import io.atwork.clientcenter.api.LogRequest;
import io.atwork.clientcenter.api.LogService;
import io.atwork.clientcenter.api.ReleaseRegisterRequest;
import io.atwork.clientcenter.api.ReleaseService;
import io.atwork.clientcenter.api.UpgradeCheckRequest;
import io.atwork.clientcenter.api.UpgradeRecord;

import org.dayatang.utils.Page;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Does the host's part: starts the services and calls each once, printing what comes back.
 */
public class ClientCenterExample {

    public static void main(String[] args) {
        // Try-with-resources closes the context when main ends, including when an exception is
        // thrown, which shuts down its beans.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ClientCenterConfig.class)) {
            ReleaseService releases = context.getBean(ReleaseService.class);
            // register returns the new release's id. Because the release is registered enabled, it
            // becomes the one that upgradeCheck below returns.
            String releaseId = releases.register(ReleaseRegisterRequest.newBuilder()
                    .platform("android").pkgName("com.example.app").release("1.1.0").buildNo("110")
                    .bundle("app-1.1.0.apk").intro("First release").disabled(false).build());
            System.out.println("Registered release " + releaseId);
            // The lookup goes by package name and platform. A lowercase "android" finds the
            // release that register stored.
            UpgradeRecord upgrade = releases.upgradeCheck(new UpgradeCheckRequest("com.example.app", "android"));
            System.out.println("Upgrade check: release " + upgrade.release() + ", bundle " + upgrade.bundle()
                    + ", forced " + upgrade.isForcedUpdate());

            FeedbackService feedbacks = context.getBean(FeedbackService.class);
            // The builder takes the account name and the feedback text as required arguments; the
            // device and version fields are optional.
            String feedbackId = feedbacks.feedback(FeedbackCreateRequest.newBuilder("alice", "The app starts slowly")
                    .tenantId("tenant-1").devicePlatform("android").productVersion("1.1.0").build());
            System.out.println("Feedback " + feedbackId);
            // No page index or size is set, so the builder's defaults decide how many of
            // tenant-1's feedbacks come back.
            Page<FeedbackRecord> page = feedbacks.page(FeedbackPageListRequest.newBuilder("tenant-1").build());
            for (FeedbackRecord record : page.getData()) {
                System.out.println("Feedback page: " + record.accountName() + " said \"" + record.feedback()
                        + "\" on " + record.platform() + ", dealt with " + record.isDeal());
            }

            // The log call returns nothing, so the confirmation line is printed unconditionally
            // after it.
            context.getBean(LogService.class).log(LogRequest.newBuilder()
                    .tenantId("tenant-1").clientId("alice").ip("127.0.0.1").devicePlatform("android").build());
            System.out.println("Logged the login of alice");
        }
    }
}
