package com.belbelia.android;

import org.junit.runner.RunWith;

/** The start of the generic build: mvn test -Dtest=GenericStartApp */
@RunWith(GenericBuild.class)
public class GenericStartApp extends StartApp {
}
