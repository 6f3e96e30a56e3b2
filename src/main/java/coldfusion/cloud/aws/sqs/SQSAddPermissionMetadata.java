/*
 * A lazily created singleton that maps the CFML property names actions, awsAccountIds and label to
 * handlers for an AddPermissionRequest builder. Each handler typecasts its value, either to a list
 * of strings or to a string, and sets it on the builder. Each handler is paired with
 * NotNullValidator. The private constructor fills the map once, and getConsumerMap exposes it to
 * callers of getInstance.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;
import coldfusion.cloud.validator.NotNullValidator;

import java.util.Arrays;
import java.util.List;

import software.amazon.awssdk.services.sqs.model.AddPermissionRequest;

public class SQSAddPermissionMetadata {
	
	/**
	 * Volatile so that the double-checked locking in getInstance lets other threads see a fully
	 * constructed instance, not a partly built one.
	 */
	static volatile SQSAddPermissionMetadata instance = null;
	
	public static SQSAddPermissionMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSAddPermissionMetadata.class) {
				if(instance == null) {
					instance = new SQSAddPermissionMetadata();
				}
			}
		}
		
		return instance;
	}

	private SQSAddPermissionMetadata() {
		consumerMap.put("actions", new ConsumerValidator<>(
				(AddPermissionRequest.Builder filler, Object val) -> {
					List<String> property  = FieldTypecastUtil.INSTANCE.getStringListProperty(val);
					filler.actions(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
		
		consumerMap.put("awsAccountIds", new ConsumerValidator<>(
				(AddPermissionRequest.Builder filler, Object val) -> {
					List<String> property  = FieldTypecastUtil.INSTANCE.getStringListProperty(val);
					filler.awsAccountIds(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
		
		consumerMap.put("label", new ConsumerValidator<>(
				(AddPermissionRequest.Builder filler, Object val) -> {
					String property  = FieldTypecastUtil.INSTANCE.getStringProperty(val);
					filler.label(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
	
			}
	
	/**
	 * Field initializers run before the constructor body whatever their position in the source, so
	 * this map already exists when the constructor puts entries into it.
	 */
	ConsumerMap<AddPermissionRequest.Builder> consumerMap =   new ConsumerMap<>();

	public ConsumerMap<AddPermissionRequest.Builder> getConsumerMap() {
		return consumerMap;
	}

	/**
	 * Replaces the map for every user of the singleton, not just the caller.
	 */
	public void setConsumerMap(ConsumerMap<AddPermissionRequest.Builder> consumerMap) {
		this.consumerMap = consumerMap;
	}
}
