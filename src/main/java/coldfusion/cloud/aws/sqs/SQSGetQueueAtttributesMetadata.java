/*
 * A singleton with one key, attributeNames. Its value is converted to a list of strings and passed
 * to attributeNamesWithStrings, so names such as VisibilityTimeout go through as plain strings.
 * Null is passed in place of a validator list, so no not-null check is applied.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;

import java.util.List;

import software.amazon.awssdk.services.sqs.model.GetQueueAttributesRequest;

public class SQSGetQueueAtttributesMetadata {
	
	static volatile SQSGetQueueAtttributesMetadata instance = null;
	
	public static SQSGetQueueAtttributesMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSGetQueueAtttributesMetadata.class) {
				if(instance == null) {
					instance = new SQSGetQueueAtttributesMetadata();
				}
			}
		}
		
		return instance;
	}
	
	private SQSGetQueueAtttributesMetadata() {
		consumerMap.put("attributeNames", new ConsumerValidator<>(
				(GetQueueAttributesRequest.Builder filler, Object val) -> {
					List<String> property  = FieldTypecastUtil.INSTANCE.getStringListProperty(val);
					filler.attributeNamesWithStrings(property);
				}, null));
	} 
	
	/**
	 * Initialized before the constructor body runs, so the put call has a map to fill.
	 */
	ConsumerMap<GetQueueAttributesRequest.Builder> consumerMap = new ConsumerMap<>();

	public ConsumerMap<GetQueueAttributesRequest.Builder> getConsumerMap() {
		return consumerMap;
	}

	public void setConsumerMap(ConsumerMap<GetQueueAttributesRequest.Builder> consumerMap) {
		this.consumerMap = consumerMap;
	}

}
