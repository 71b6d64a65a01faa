/*
 * Defines one shared feature constant named CLIENT_TELEMETRY and a one-element array holding it,
 * both built once at class load.
 */
package client;

/** An API for logging client operational errors. */
public abstract class ClientTelemetryApis extends Object {
  public static final feature.Feature clientTelemetry;
  public static final feature.Feature[] clientTelemetryArray;

  static {
    clientTelemetry = new feature.Feature("CLIENT_TELEMETRY");
    clientTelemetryArray = new feature.Feature[]{clientTelemetry};
  }

}
