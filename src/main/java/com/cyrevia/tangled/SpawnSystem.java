/*
 * Declares SpawnSystem, a public class that has no fields or methods.
 */
package com.cyrevia.tangled;

public class SpawnSystem {
}
