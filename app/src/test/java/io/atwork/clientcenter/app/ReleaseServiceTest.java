/*
 * Tests the release service against the configured database. Before each test every row of
 * client_releases is deleted, so counts and orders see only that test's releases. Most releases
 * are registered through the register helper under one package name and read back through get.
 * Registering or putting a release on the shelves changes the disabled state of the platform's
 * other releases. Failures surface as ReleaseException carrying a numeric code as its message.
 */
package io.atwork.clientcenter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.atwork.clientcenter.api.ReleaseException;
import io.atwork.clientcenter.api.ReleaseGetRequest;
import io.atwork.clientcenter.api.ReleaseListRequest;
import io.atwork.clientcenter.api.ReleaseRecord;
import io.atwork.clientcenter.api.ReleaseRegisterRequest;
import io.atwork.clientcenter.api.ReleaseService;
import io.atwork.clientcenter.api.ReleaseUpdateRequest;
import io.atwork.clientcenter.api.UpgradeBundleRequest;
import io.atwork.clientcenter.api.UpgradeCheckRequest;
import io.atwork.clientcenter.api.UpgradeRecord;
import io.atwork.clientcenter.api.UpgradeRequest;
import io.atwork.clientcenter.domain.release.Release;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

@RunWith(SpringRunner.class)
@ContextConfiguration(classes = ClientCenterConfig.class)
public class ReleaseServiceTest {

    @Autowired
    private ReleaseService releaseService;

    @Autowired
    private DataSource dataSource;

    /**
     * Used to run a domain call on the Release entity in a transaction of its own, outside the
     * service.
     */
    @Autowired
    private PlatformTransactionManager transactionManager;

    @Before
    public void clearReleases() {
        // Deletes all releases, not just those of this test class, because no tenant separates
        // them.
        new JdbcTemplate(dataSource).update("delete from client_releases");
    }

    @Test
    public void registerDisablesTheEarlierEnabledReleaseOfThePlatformOnly() {
        // Registering the second android release disables the first; the ios release stays
        // enabled.
        String first = register("android", "1.0", false, false);
        String ios = register("ios", "1.0", false, false);
        String second = register("android", "1.1", false, false);

        assertTrue(get(first).isDisabled());
        assertFalse(get(ios).isDisabled());
        ReleaseRecord record = get(second);
        assertFalse(record.isDisabled());
        // The platform is stored in upper case even though it was registered as "android".
        assertEquals("ANDROID", record.platform());
        assertEquals("com.example.app", record.pkgName());
        assertEquals("1.1", record.release());
        assertEquals("app-1.1.apk", record.bundle());
    }

    @Test
    public void registerPutsAReleaseOnTheShelvesUnlessItIsDisabled() {
        // disabled is never set here, and the release still comes back enabled.
        String id = releaseService.register(ReleaseRegisterRequest.newBuilder().platform("android")
                .pkgName("com.example.app").release("1.0").bundle("app-1.0.apk").build());

        assertFalse(get(id).isDisabled());
    }

    @Test
    public void disableAtADateStoresThatDateAsTheExpiry() {
        String id = register("android", "1.0", false, false);
        // The expiry is one hour (3600000 ms) in the past.
        Date expiry = new Date(System.currentTimeMillis() - 3600000L);

        // Release.get reaches the database through the repository that the config set on
        // BaseEntity. The transaction lets the disable call's change be written.
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> Release.get(Release.class, id).disable(expiry));

        ReleaseRecord record = get(id);
        assertTrue(record.isDisabled());
        // expired() holds the expiry in epoch milliseconds.
        assertEquals(expiry.getTime(), record.expired());
    }

    @Test
    public void updateStoresTheNewValues() {
        // Registered disabled; the update's disabled(false) enables it again.
        String id = register("android", "1.0", true, false);

        releaseService.update(ReleaseUpdateRequest.newBuilder(id).bundle("app-1.0.1.apk").plist("app-1.0.1.plist")
                .intro("Faster start").forcedUpdate(true).disabled(false).build());

        ReleaseRecord record = get(id);
        assertEquals("app-1.0.1.apk", record.bundle());
        assertEquals("app-1.0.1.plist", record.plist());
        assertEquals("Faster start", record.intro());
        assertTrue(record.isForcedUpdate());
        assertFalse(record.isDisabled());
    }

    @Test
    public void releasesOfAPlatformListEnabledFirst() {
        String enabled = register("android", "1.0", false, false);
        // A release registered disabled does not disable the earlier one, so both stay listed, the
        // enabled one first.
        String disabled = register("android", "1.1", true, false);
        register("ios", "1.0", false, false);

        List<String> ids = releaseService.releases(new ReleaseListRequest("android")).stream()
                .map(ReleaseRecord::releaseId).collect(Collectors.toList());

        assertEquals(Arrays.asList(enabled, disabled), ids);
    }

    @Test
    public void releasesListOnlyEnabledOnesWithThePlatformsDownloadTotal() {
        String old = register("android", "1.0", false, false);
        // The old release is downloaded once, then disabled when current is registered. The ios
        // release is registered disabled. releases() therefore lists only current, and its total
        // of 2 counts both android downloads.
        releaseService.upgrade(new UpgradeBundleRequest(old));
        String current = register("android", "1.1", false, false);
        releaseService.upgrade(new UpgradeBundleRequest(current));
        register("ios", "1.0", true, false);

        List<ReleaseRecord> records = releaseService.releases();

        assertEquals(1, records.size());
        assertEquals(current, records.get(0).releaseId());
        assertEquals(2, records.get(0).totalDownloads());
    }

    @Test
    public void onShelvesEnablesOnlyThisReleaseAndOffShelvesDisablesIt() {
        String first = register("android", "1.0", false, false);
        String second = register("android", "1.1", false, false);

        // Putting first back on the shelves disables second, the other android release.
        releaseService.onShelves(first);
        assertFalse(get(first).isDisabled());
        assertTrue(get(second).isDisabled());

        releaseService.offShelves(first);
        assertTrue(get(first).isDisabled());
    }

    @Test
    public void upgradeCountsDownloads() {
        String id = register("android", "1.0", false, false);

        // The package lookup finds the release despite the mixed-case "Android". Together with the
        // lookup by id, it counts 2 downloads.
        UpgradeRecord byPackage = releaseService.upgrade(new UpgradeRequest("com.example.app", "Android"));
        UpgradeRecord byId = releaseService.upgrade(new UpgradeBundleRequest(id));

        assertEquals("app-1.0.apk", byPackage.bundle());
        assertEquals("1.0", byId.release());
        assertEquals(2, get(id).downloads());
    }

    @Test
    public void upgradeCheckIsForcedWhenALaterReleaseForces() throws InterruptedException {
        register("android", "1.0", false, false);
        UpgradeCheckRequest check = new UpgradeCheckRequest("com.example.app", "android");
        assertFalse(releaseService.upgradeCheck(check).isForcedUpdate());

        // The 5 ms pause makes 1.1 strictly later than 1.0.
        Thread.sleep(5);
        // Registered disabled, so the check still returns 1.0. Because 1.1 forces an update, the
        // check reports a forced update.
        register("android", "1.1", true, true);

        UpgradeRecord record = releaseService.upgradeCheck(check);
        assertEquals("1.0", record.release());
        assertTrue(record.isForcedUpdate());
    }

    @Test
    public void unknownPlatformsAndReleasesAreRefused() {
        // An unknown platform gives code 23301. An unknown release id or package gives 23300.
        assertEquals("23301", assertThrows(ReleaseException.class, () -> register("symbian", "1.0", false, false)).getMessage());
        assertEquals("23300", assertThrows(ReleaseException.class, () -> get("no-such-release")).getMessage());
        assertEquals("23300", assertThrows(ReleaseException.class,
                () -> releaseService.upgradeCheck(new UpgradeCheckRequest("no.such.app", "android"))).getMessage());
    }

    /**
     * The bundle name is derived from the release, so release "1.1" gets the bundle "app-1.1.apk".
     */
    private String register(String platform, String release, boolean disabled, boolean forcedUpdate) {
        return releaseService.register(ReleaseRegisterRequest.newBuilder().platform(platform).pkgName("com.example.app")
                .release(release).bundle("app-" + release + ".apk").disabled(disabled).forcedUpdate(forcedUpdate).build());
    }

    private ReleaseRecord get(String id) {
        return releaseService.get(new ReleaseGetRequest(id));
    }
}
