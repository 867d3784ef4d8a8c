/*
 * Declares an empty final class with no fields or methods.
 */
package com.belbelia.android;

public final class Placeholder {

}
