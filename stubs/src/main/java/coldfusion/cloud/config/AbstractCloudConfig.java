package coldfusion.cloud.config;

/**
 * Stand-in for the runtime's base of cloud service settings.
 */
public abstract class AbstractCloudConfig {
}
