/*
 * Contract for the release lifecycle: register and update versions, list them all or by platform,
 * fetch one, move one on or off the shelves by id, and answer upgrade queries.
 */
package io.atwork.clientcenter.api;

import java.util.List;

/**
 * 版本管理服务
 */
public interface ReleaseService {

    /**
     * 注册版本
     *
     * @param request 请求
     * @return 版本ID
     */
    String register(ReleaseRegisterRequest request);

    void update(ReleaseUpdateRequest request);


    List<ReleaseRecord> releases(ReleaseListRequest request);

    /**
     * 查询所有
     */
    List<ReleaseRecord> releases();

    void onShelves(String id);

    void offShelves(String id);

    /**
     * This method is overloaded by request type, and the compile-time type of the argument picks
     * which upgrade query runs.
     */
    UpgradeRecord upgrade(UpgradeRequest request);

    UpgradeRecord upgrade(UpgradeBundleRequest request);

    ReleaseRecord get(ReleaseGetRequest request);

    /**
     * 升级判断
     */
    UpgradeRecord upgradeCheck(UpgradeCheckRequest request);
}
