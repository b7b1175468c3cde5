/*
 * Manages published client builds and serves upgrade lookups. Writes load or build a Release
 * entity and call its own methods (disableAll, enable, disable, update, save). Reads run JPQL
 * through the injected QueryChannelService or load a single release, and ReleaseServiceHelper
 * turns entities into ReleaseRecord or UpgradeRecord values. Platform names arrive as strings and
 * are parsed by the helper, so an unknown platform ends the call with ReleaseException. Each
 * public method runs in a transaction from the class-level annotation.
 */
package io.atwork.clientcenter.engine;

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

import java.util.List;
import java.util.stream.Collectors;

import org.dayatang.querychannel.QueryChannelService;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class ReleaseServiceImpl implements ReleaseService {

    /**
     * Only the two releases methods use this; every other method works through Release and the
     * helper.
     */
    private QueryChannelService queryChannelService;

    public ReleaseServiceImpl(QueryChannelService queryChannelService) {
        this.queryChannelService = queryChannelService;
    }

    @Override
    public String register(ReleaseRegisterRequest request) {
        Release atworkRelease = Release.newBuilder()
                .platform(ReleaseServiceHelper.ofPlatform(request.platform()))
                .pkgName(request.pkgName())
                .release(request.release())
                .bundle(request.bundle())
                .plist(request.plist())
                .buildNo(request.buildNo())
                .icon(request.icon())
                .screenShots(request.screenShots())
                .intro(request.intro())
                .forcedUpdate(request.isForcedUpdate())
                .disabled(request.isDisabled())
                .build();
        // disableAll is called only when the new release is itself enabled, and it runs before the
        // new release is saved; a release registered as disabled skips that call.
        if (!request.isDisabled()) {
            atworkRelease.disableAll();
        }
        atworkRelease.save();
        return atworkRelease.getId();
    }

    @Override
    public void update(ReleaseUpdateRequest request) {
        // An unknown releaseId throws ReleaseException before anything is changed.
        Release release = ReleaseServiceHelper.ofRelease(request.releaseId());
        if (!request.isDisabled()) {
            release.disableAll();
        }
        // The builder starts from the current release, so only the fields listed here are
        // overridden; platform, pkgName, release and buildNo come from toBuilder.
        release.update(release.toBuilder()
                .forcedUpdate(request.isForcedUpdate())
                .bundle(request.bundle())
                .intro(request.intro())
                .disabled(request.isDisabled())
                .icon(request.icon())
                .screenShots(request.screenShots())
                .plist(request.plist())
        );
    }

    @Override
    public List<ReleaseRecord> releases(ReleaseListRequest request) {
        // The platform is parsed while the parameter is added, so an unknown name throws before
        // list runs. Enabled releases sort ahead of disabled ones, then the most recently modified
        // come first.
        List<Release> releases = queryChannelService
                .createJpqlQuery("FROM Release o WHERE o.platform = :platform  " +
                        "ORDER BY o.metadata.disabled ASC, o.metadata.lastModified DESC")
                .addParameter("platform", ReleaseServiceHelper.ofPlatform(request.platform()))
                .list();
        return releases.stream()
                .map(ReleaseServiceHelper::asReleaseRecord)
                .collect(Collectors.toList());
    }

    @Override
    public List<ReleaseRecord> releases() {
        // Only enabled releases are listed, but the count query has no such filter, so each
        // platform's total also sums downloads from its disabled releases.
        String jpql = "select o FROM Release o where disabled = false ";
        List<Release> releases = queryChannelService.createJpqlQuery(jpql).list();

        String countJpql = "select sum(downloads), platform from Release group by platform";
        List<Object[]> downCount = queryChannelService.createJpqlQuery(countJpql).list();
        return ReleaseServiceHelper.asReleaseRecords(releases, downCount);
    }

    @Override
    public void onShelves(String releaseId) {
        Release release = ReleaseServiceHelper.ofRelease(releaseId);
        // enable is applied after disableAll, so this release's enabled state is set last.
        release.disableAll();
        release.enable();
    }

    @Override
    public void offShelves(String releaseId) {
        Release release = ReleaseServiceHelper.ofRelease(releaseId);
        release.disable();
    }

    @Override
    public UpgradeRecord upgrade(UpgradeRequest request) {
        // Loading the release first makes a missing package or platform throw before
        // Release.upgrade is called, and the returned record is built from the release loaded
        // here.
        Release release = ReleaseServiceHelper.ofRelease(request.pkgName(), request.platform());
        Release.upgrade(request.pkgName(), ReleaseServiceHelper.ofPlatform(request.platform()));
        return ReleaseServiceHelper.asUpgradeRecord(release);
    }

    @Override
    public UpgradeRecord upgrade(UpgradeBundleRequest request) {
        // This follows the same order as the other upgrade method, but is keyed by release id.
        Release release = ReleaseServiceHelper.ofRelease(request.id());
        Release.upgrade(request.id());
        return ReleaseServiceHelper.asUpgradeRecord(release);
    }

    @Override
    public ReleaseRecord get(ReleaseGetRequest request) {
        Release release = ReleaseServiceHelper.ofRelease(request.id());
        return ReleaseServiceHelper.asReleaseRecord(release);
    }

    @Override
    public UpgradeRecord upgradeCheck(UpgradeCheckRequest request) {
        // The record describes the current release, and the checked list can only add a forced
        // flag to it.
        Release release = ReleaseServiceHelper.ofRelease(request.pkgName(), request.platform());
        UpgradeRecord upgradeRecord = ReleaseServiceHelper.asUpgradeRecord(release);
        List<Release> releases = release.upgradeCheck();
        if (releases.isEmpty()) {
            return upgradeRecord;
        }
        // If any release in the list is forced, the record is marked forced. The return only ends
        // the current lambda call, so every element is still visited.
        releases.forEach(it -> {
            if (it.isForcedUpdate()) {
                upgradeRecord.forcedUpdate();
                return;
            }
        });
        return upgradeRecord;
    }
}
