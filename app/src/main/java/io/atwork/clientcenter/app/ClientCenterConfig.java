/*
 * Wires the whole client center into one Spring context, configured from application.properties. A
 * JDBC DataSource feeds a Hibernate-backed JPA EntityManagerFactory, and that factory feeds both
 * the transaction manager and two shared EntityManager proxies. One proxy is the static
 * EntityRepository that entities use; the other is the QueryChannelService that the release and
 * feedback services query through. Captcha delivery is a chain: CaptchaService publishes to a
 * CaptchaEventStream, whose single CaptchaNotifyListener sends through NotifyService, which picks
 * the email or SMS handler.
 */
package io.atwork.clientcenter.app;

import io.atwork.clientcenter.api.FeedbackService;
import io.atwork.clientcenter.api.LogService;
import io.atwork.clientcenter.api.ReleaseService;
import io.atwork.clientcenter.engine.FeedbackServiceImpl;
import io.atwork.clientcenter.engine.LogServiceImpl;
import io.atwork.clientcenter.engine.ReleaseServiceImpl;
import io.atwork.clientcenter.notify.api.CaptchaService;
import io.atwork.clientcenter.notify.api.NotifyService;
import io.atwork.clientcenter.notify.engine.CaptchaNotifyListener;
import io.atwork.clientcenter.notify.engine.CaptchaServiceImpl;
import io.atwork.clientcenter.notify.engine.NotifyServiceImpl;
import io.atwork.clientcenter.notify.spi.ApiConfig;
import io.atwork.clientcenter.notify.spi.EMailNotifyHandler;
import io.atwork.clientcenter.notify.spi.HttpSMSNotifyHandler;
import io.atwork.clientcenter.notify.spi.event.CaptchaEventStream;

import java.util.Arrays;
import java.util.Collections;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.dayatang.domain.BaseEntity;
import org.dayatang.domain.EntityRepository;
import org.dayatang.querychannel.QueryChannelService;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.SharedEntityManagerCreator;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Starts the services in Spring over the database that application.properties names; the entities
 * persist through JPA on Hibernate, and the schema comes from them.
 */
@Configuration
@EnableTransactionManagement
@PropertySource("classpath:application.properties")
public class ClientCenterConfig {

    @Bean
    public DataSource dataSource(Environment env) {
        // DriverManagerDataSource opens a new JDBC connection for each request and keeps no pool.
        // A property missing from the file is passed on as null.
        return new DriverManagerDataSource(env.getProperty("jdbc.url"), env.getProperty("jdbc.username"),
                env.getProperty("jdbc.password"));
    }

    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        // Only entity classes in this package and its subpackages are mapped, so tables such as
        // client_releases and client_logs must come from entities there.
        factory.setPackagesToScan("io.atwork.clientcenter.domain");
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        // With "update", Hibernate creates missing tables and columns at startup to match the
        // entities and drops nothing. The tests rely on this when they query client_releases and
        // client_logs directly.
        factory.getJpaPropertyMap().put("hibernate.hbm2ddl.auto", "update");
        // A feedback sent without device fields must load with an empty DevicePlatform, not null.
        factory.getJpaPropertyMap().put("hibernate.create_empty_composites.enabled", "true");
        return factory;
    }

    @Bean
    public JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }

    /**
     * Handed to BaseEntity here, before any service runs, for the entities to persist through.
     */
    @Bean
    public EntityRepository entityRepository(EntityManagerFactory entityManagerFactory) {
        // The shared EntityManager is a proxy that resolves to the EntityManager of the current
        // transaction, so one repository instance can serve every thread.
        EntityRepository repository = new EntityRepository(SharedEntityManagerCreator.createSharedEntityManager(entityManagerFactory));
        // The setter is static, so every entity reaches the database through this one repository
        // rather than through injection.
        BaseEntity.setRepository(repository);
        return repository;
    }

    @Bean
    public QueryChannelService queryChannelService(EntityManagerFactory entityManagerFactory) {
        // This is a separate shared proxy over the same factory, so queries also join whatever
        // transaction is current.
        return new QueryChannelService(SharedEntityManagerCreator.createSharedEntityManager(entityManagerFactory));
    }

    @Bean
    public ReleaseService releaseService(QueryChannelService queryChannelService) {
        return new ReleaseServiceImpl(queryChannelService);
    }

    @Bean
    public FeedbackService feedbackService(QueryChannelService queryChannelService) {
        return new FeedbackServiceImpl(queryChannelService);
    }

    @Bean
    public LogService logService() {
        return new LogServiceImpl();
    }

    /**
     * Mail goes to the SMTP server at mail.host and mail.port, SMS to the gateway at sms.url;
     * other types fall to the default handler.
     */
    @Bean
    public NotifyService notifyService(Environment env) {
        JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
        mailSender.setHost(env.getProperty("mail.host"));
        // The value is converted to Integer and unboxed into setPort. If mail.port is missing,
        // context startup fails with a NullPointerException.
        mailSender.setPort(env.getProperty("mail.port", Integer.class));
        // The handlers look up their sms.* settings through env::getProperty, so they read the
        // same property file as the rest of this class.
        ApiConfig apiConfig = new ApiConfig(env::getProperty);
        NotifyServiceImpl notifyService = new NotifyServiceImpl();
        notifyService.setClientNotifies(Arrays.asList(new EMailNotifyHandler(mailSender, apiConfig),
                new HttpSMSNotifyHandler(apiConfig)));
        return notifyService;
    }

    @Bean
    public CaptchaService captchaService(NotifyService notifyService) {
        CaptchaServiceImpl captchaService = new CaptchaServiceImpl();
        // The stream holds only this listener, so each captcha event reaches NotifyService and
        // nothing else.
        captchaService.setCaptchaListener(new CaptchaEventStream(Collections.singletonList(new CaptchaNotifyListener(notifyService))));
        return captchaService;
    }
}
