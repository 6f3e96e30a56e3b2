/*
 * The attributes value is converted to a String-to-String map and passed to attributesWithStrings,
 * so attribute names go through as plain strings. For example, {"DelaySeconds":"5"} is sent
 * unchanged. Null is passed in place of a validator list, so no not-null check applies to this
 * key.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;

import java.util.Map;

import software.amazon.awssdk.services.sqs.model.CreateQueueRequest;

/**
 * Dictionary of CFML properties for the 
 * create queue operation, each mapped to
 * the consumer that applies it to the
 * request builder.
 *
 */
public class SQSCreateQueueMetadata {
	
	static volatile SQSCreateQueueMetadata instance = null;
	
	public static SQSCreateQueueMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSCreateQueueMetadata.class) {
				if(instance == null) {
					instance = new SQSCreateQueueMetadata();
				}
			}
		}
		return instance;
	}
	
	private SQSCreateQueueMetadata() {
		consumerMap.put("attributes", new ConsumerValidator<>((CreateQueueRequest.Builder filler, Object val) -> {
			 Map<String, String> attributes = FieldTypecastUtil.INSTANCE.getStringStringMapProperty(val);
			 filler.attributesWithStrings(attributes);
		}, null));
	} 
	
	/**
	 * Initialized before the constructor body runs, so the put call in the constructor has a map
	 * to fill.
	 */
	ConsumerMap<CreateQueueRequest.Builder> consumerMap = new ConsumerMap<>();

	public ConsumerMap<CreateQueueRequest.Builder> getConsumerMap() {
		return consumerMap;
	}

	public void setConsumerMap(ConsumerMap<CreateQueueRequest.Builder> consumerMap) {
		this.consumerMap = consumerMap;
	}

}
