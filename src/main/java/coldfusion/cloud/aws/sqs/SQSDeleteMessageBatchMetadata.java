/*
 * A singleton that fills one entry of a delete-message batch, a DeleteMessageBatchRequestEntry
 * builder. Both of its keys, receiptHandle and id, are converted to strings and paired with
 * NotNullValidator.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;
import coldfusion.cloud.validator.NotNullValidator;

import java.util.Arrays;

import software.amazon.awssdk.services.sqs.model.DeleteMessageBatchRequestEntry;

public class SQSDeleteMessageBatchMetadata {
	
	static volatile SQSDeleteMessageBatchMetadata instance = null;
	
	public static SQSDeleteMessageBatchMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSDeleteMessageBatchMetadata.class) {
				if(instance == null) {
					instance = new SQSDeleteMessageBatchMetadata();
				}
			}
		}
		
		return instance;
	}
	
	private SQSDeleteMessageBatchMetadata() {
		// The receipt handle identifies the received message that is to be deleted.
		consumerMap.put("receiptHandle", new ConsumerValidator<>(
				(DeleteMessageBatchRequestEntry.Builder filler, Object val) -> {
					String property = FieldTypecastUtil.INSTANCE.getStringProperty(val);
					filler.receiptHandle(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
		// SQS uses the entry id to tie each entry to its result in the batch response.
		consumerMap.put("id", new ConsumerValidator<>(
				(DeleteMessageBatchRequestEntry.Builder filler, Object val) -> {
					String property = FieldTypecastUtil.INSTANCE.getStringProperty(val);
					filler.id(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
	}
	
	/**
	 * Initialized before the constructor body runs, so the put calls find a non-null map.
	 */
	ConsumerMap<DeleteMessageBatchRequestEntry.Builder> consumerMap = new ConsumerMap<>();

	public ConsumerMap<DeleteMessageBatchRequestEntry.Builder> getConsumerMap() {
		return consumerMap;
	}

	public void setConsumerMap(ConsumerMap<DeleteMessageBatchRequestEntry.Builder> consumerMap) {
		this.consumerMap = consumerMap;
	}

}
