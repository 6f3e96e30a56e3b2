package coldfusion.server;

import coldfusion.cloud.CloudServiceProducer;
import coldfusion.cloud.config.AbstractCloudConfig;
import coldfusion.runtime.Struct;

/**
 * Stand-in for the runtime's SQS service interface, under whose name the bundle registers.
 */
public interface SQSService {
  CloudServiceProducer getSQSProducer();

  AbstractCloudConfig getSQSServiceConfig(Struct struct);
}
