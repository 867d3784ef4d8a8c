/*
 * A Robolectric runner that replaces the build system properties with those in a properties
 * resource on the test classpath, so the annotated test classes run against that configuration.
 */
package com.belbelia.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class in the generic build: the app under the package fr.belbelia.belbelia.android,
 * with the manifest and resource package that pom.xml makes for it.
 */
public class GenericBuild extends RobolectricTestRunner {

    public GenericBuild(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = GenericBuild.class.getResourceAsStream("/com/android/tools/generic_test_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // getBuildSystemApiProperties cannot throw checked exceptions, so a read failure is
            // rethrown unchecked and fails the runner.
            throw new UncheckedIOException(e);
        }
        return properties;
    }
}
