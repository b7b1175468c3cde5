/*
 * Shared conversions for ReleaseServiceImpl. It parses platform names into Release.Platform, loads
 * Release entities by id or by package name and platform, and maps them into ReleaseRecord and
 * UpgradeRecord values. Lookups throw ReleaseException instead of returning null, so callers can
 * use the result directly.
 */
package io.atwork.clientcenter.engine;

import io.atwork.clientcenter.api.ReleaseException;
import io.atwork.clientcenter.api.ReleaseRecord;
import io.atwork.clientcenter.api.UpgradeRecord;
import io.atwork.clientcenter.domain.release.Release;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

final class ReleaseServiceHelper {

    /**
     * 忽略大小写查询出对应的平台，找不到时抛出异常
     */
    static Release.Platform ofPlatform(String platform) {
        // A null or unknown name matches no constant and reaches the exception, while names
        // differing only in case, such as "Ab" and "AB", resolve to the same constant.
        return Stream.of(Release.Platform.values())
                .filter(it -> StringUtils.equalsIgnoreCase(it.name(), platform))
                .findFirst()
                .orElseThrow(() -> new ReleaseException("23301"));
    }

    static ReleaseRecord asReleaseRecord(Release release) {
        return ReleaseRecord.newBuilder()
                .releaseId(release.getId())
                .platform(release.platform().name())
                .pkgName(release.pkgName())
                .release(release.release())
                .bundle(release.bundle())
                .plist(release.plist())
                .buildNo(release.buildNo())
                .icon(release.icon())
                .screenShots(release.screenShots())
                .intro(release.intro())
                .downloads(release.downloads())
                .forcedUpdate(release.isForcedUpdate())
                .created(release.getCreated())
                .lastModified(release.getLastModified())
                .expired(release.getExpired())
                .disabled(release.isDisabled())
                .operator(release.metadata().getOperator())
                .build();
    }

    /**
     * 为 ReleaseRecord 添加下载量计数
     */
    static List<ReleaseRecord> asReleaseRecords(List<Release> releases, List<Object[]> downCount) {
        // Each release becomes a record first, and the download totals are filled in afterwards by
        // platform.
        List<ReleaseRecord> list = releases.stream()
                .map(ReleaseServiceHelper::asReleaseRecord)
                .collect(Collectors.toList());

        for (ReleaseRecord record : list) {
            // Each downCount row is [total, platform], as produced by the grouped sum query in
            // ReleaseServiceImpl.releases(). The first row whose platform text equals the record's
            // platform name sets totalDownloads, and records with no matching row are left as
            // built. For example, a row [120, P] gives every record on platform P a total of 120,
            // even when several releases share that platform.
            for (Object[] obj : downCount) {
                if (record.platform().equals(obj[1].toString())) {
                    record.totalDownloads((Long) obj[0]);
                    break;
                }
            }
        }

        return list;
    }

    /**
     * Unlike asReleaseRecord, this uses lastModified as the release time and leaves out ids,
     * download counts, disabled state and operator data.
     */
    static UpgradeRecord asUpgradeRecord(Release release) {
        return UpgradeRecord.newBuilder()
                .pkgName(release.pkgName())
                .platform(release.platform().name())
                .bundle(release.bundle())
                .intro(release.intro())
                .buildNo(release.buildNo())
                .forcedUpdate(release.isForcedUpdate())
                .releaseTime(release.getLastModified())
                .release(release.release())
                .icon(release.icon())
                .screenShots(release.screenShots())
                .plist(release.plist())
                .build();
    }

    /**
     * 获取 Release 对象
     */
    static Release ofRelease(String pkgName, String platform) {
        // An unknown platform throws from ofPlatform before the package lookup runs, and a missing
        // release throws with a separate ReleaseException code.
        return Release.ofRelease(pkgName, ReleaseServiceHelper.ofPlatform(platform))
                .orElseThrow(() -> new ReleaseException("23300"));
    }

    /**
     * 获取 Release 对象
     */
    static Release ofRelease(String releaseId) {
        return Release.ofRelease(releaseId)
                .orElseThrow(() -> new ReleaseException("23300"));
    }
}
