/*
 * A singleton that maps the tags property onto an UntagQueueRequest builder. Unlike the sibling
 * metadata classes, it has no setConsumerMap.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;

import java.util.Map;

import software.amazon.awssdk.services.sqs.model.UntagQueueRequest;

public class SQSEditQueueTagsMetadata {
	
	static volatile SQSEditQueueTagsMetadata instance = null;
	
	public static SQSEditQueueTagsMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSEditQueueTagsMetadata.class) {
				if(instance == null) {
					instance = new SQSEditQueueTagsMetadata();
				}
			}
		}
		return instance;
	}
	
	// Only the tag keys are passed on to the untag request
	private SQSEditQueueTagsMetadata() {
		consumerMap.put("tags", new ConsumerValidator<>(
				(UntagQueueRequest.Builder filler, Object val) -> {
					Map<String, String> tags = FieldTypecastUtil.INSTANCE.getStringStringMapProperty(val);
					// For example, {"env":"prod","team":"a"} yields the tag keys env and team. The
					// values prod and a are dropped.
					filler.tagKeys(tags.keySet());
				}, null));
	} 
	
	ConsumerMap<UntagQueueRequest.Builder> consumerMap = new ConsumerMap<>();

	public ConsumerMap<UntagQueueRequest.Builder> getConsumerMap() {
		return consumerMap;
	}
	
}
