/*
 * Entry point that hands out a new SQSProducer on each call and turns a script struct into a fresh
 * SQSServiceConfig.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.CloudServiceProducer;
import coldfusion.cloud.aws.config.metadata.SQSServiceConfigMetadata;
import coldfusion.cloud.aws.sqs.producer.SQSProducer;
import coldfusion.cloud.config.AbstractCloudConfig;
import coldfusion.cloud.util.ValidatorFiller;
import coldfusion.runtime.Struct;
import coldfusion.server.SQSService;

public class SQSServiceImpl implements SQSService {

  @Override
  public CloudServiceProducer getSQSProducer() {
    return new SQSProducer();
  }

  @Override
  public AbstractCloudConfig getSQSServiceConfig(Struct struct) {
    SQSServiceConfig sqsConfig = new SQSServiceConfig();

    // Field values from the struct are copied onto the new config through the consumer map of the
    // SQSServiceConfigMetadata singleton.
    ValidatorFiller.INSTANCE.fillObject(sqsConfig, struct,
        SQSServiceConfigMetadata.getInstance().getConsumerMap());
    return sqsConfig;
  }
}
