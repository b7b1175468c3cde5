/*
 * Checks that logging a client's login keeps one row per tenant and client. A second login
 * overwrites ip and login_time and moves the earlier values into last_login_ip and
 * last_login_time. The row is read straight from the client_logs table with a JdbcTemplate on the
 * context's DataSource.
 */
package io.atwork.clientcenter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.atwork.clientcenter.api.LogRequest;
import io.atwork.clientcenter.api.LogService;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration(classes = ClientCenterConfig.class)
public class LogServiceTest {

    @Autowired
    private LogService logService;

    @Autowired
    private DataSource dataSource;

    @Test
    public void aSecondLoginUpdatesTheOneRowOfTheClient() {
        // A random tenant keeps rows from earlier runs out of the query, since the table is never
        // cleared.
        String tenantId = UUID.randomUUID().toString();
        logService.log(LogRequest.newBuilder().tenantId(tenantId).clientId("alice").ip("127.0.0.1").build());
        logService.log(LogRequest.newBuilder().tenantId(tenantId).clientId("alice").ip("127.0.0.2").build());

        List<Map<String, Object>> rows = new JdbcTemplate(dataSource).queryForList(
                "select ip, last_login_ip, login_time, last_login_time from client_logs where tenant_id = ?", tenantId);
        assertEquals(1, rows.size());
        assertEquals("127.0.0.2", rows.get(0).get("ip"));
        assertEquals("127.0.0.1", rows.get(0).get("last_login_ip"));
        // login_time and last_login_time come back as Long values, and the second login's time is
        // at least the first's.
        assertTrue((Long) rows.get(0).get("login_time") >= (Long) rows.get(0).get("last_login_time"));
    }
}
