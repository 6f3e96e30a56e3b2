/*
 * Builds a table from settings-struct keys to lambdas that cast the struct value and hand it to
 * the matching SQSServiceConfig setter. getInstance creates the single instance lazily, and
 * getConsumerMap returns that same map rather than a copy.
 */
package coldfusion.cloud.aws.config.metadata;

import coldfusion.cloud.aws.sqs.SQSServiceConfig;
import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;

import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.http.apache.ApacheHttpClient;

/**
 * Maps the keys of the SQS settings struct to the SQSServiceConfig setters. Both keys are optional,
 * so no entry has validators.
 */
public class SQSServiceConfigMetadata {

	/**
	 * Volatile so that the double-checked locking in getInstance cannot publish a partly built
	 * instance to another thread.
	 */
	static volatile SQSServiceConfigMetadata instance = null;

	public static SQSServiceConfigMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSServiceConfigMetadata.class) {
				if(instance == null) {
					instance = new SQSServiceConfigMetadata();
				}
			}
		}
		return instance;
	}

	private SQSServiceConfigMetadata() {
		consumerMap.put("httpClientBuilder", new ConsumerValidator<>(
				(SQSServiceConfig filler, Object val) -> filler.setHttpClientBuilder((ApacheHttpClient.Builder) val), null));
		consumerMap.put("clientOverrideConfiguration", new ConsumerValidator<>(
				(SQSServiceConfig filler, Object val) -> filler.setClientOverrideConfiguration((ClientOverrideConfiguration) val), null));
	}

	/**
	 * Field initializers run before the constructor body, so this map already exists when the
	 * constructor above fills it.
	 */
	ConsumerMap<SQSServiceConfig> consumerMap = new ConsumerMap<>();

	public ConsumerMap<SQSServiceConfig> getConsumerMap() {
		return consumerMap;
	}
}
