package coldfusion.cloud.aws.config;

import coldfusion.cloud.config.AbstractCloudConfig;

/**
 * Stand-in for the runtime's base of AWS service settings.
 */
public abstract class AWSServiceConfig extends AbstractCloudConfig {
}
