/*
 * Mutable holder for one BackCallback reference, null until assigned.
 */
package app.camera;

import camerasession.BackCallback;

public final class ConfigHolder {
    public BackCallback config;
}
