/*
 * A singleton whose map holds one key, receiptHandle. It converts the value to a string for a
 * DeleteMessageRequest builder and pairs it with NotNullValidator. The queue URL is not among the
 * keys in this map.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;
import coldfusion.cloud.validator.NotNullValidator;

import java.util.Arrays;

import software.amazon.awssdk.services.sqs.model.DeleteMessageRequest;

public class SQSDeleteMessageMetadata {
	
	static volatile SQSDeleteMessageMetadata instance = null;
	
	public static SQSDeleteMessageMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSDeleteMessageMetadata.class) {
				if(instance == null) {
					instance = new SQSDeleteMessageMetadata();
				}
			}
		}
		
		return instance;
	}
	
	private SQSDeleteMessageMetadata() {
		consumerMap.put("receiptHandle", new ConsumerValidator<>(
				(DeleteMessageRequest.Builder filler, Object val) -> {
					String property = FieldTypecastUtil.INSTANCE.getStringProperty(val);
					filler.receiptHandle(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
	} 
	
	/**
	 * Initialized before the constructor body runs, so the put call has a map to fill.
	 */
	ConsumerMap<DeleteMessageRequest.Builder> consumerMap = new ConsumerMap<>();

	public ConsumerMap<DeleteMessageRequest.Builder> getConsumerMap() {
		return consumerMap;
	}

	public void setConsumerMap(ConsumerMap<DeleteMessageRequest.Builder> consumerMap) {
		this.consumerMap = consumerMap;
	}

}
