/*
 * Builds, once, a single-entry table whose "attributes" key maps to a lambda that sets queue
 * attributes on a SetQueueAttributesRequest builder. getInstance creates the shared object with
 * double-checked locking on the class and a volatile field. The constructor fills the map before
 * the reference is published to other threads.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;

import java.util.Map;

import software.amazon.awssdk.services.sqs.model.SetQueueAttributesRequest;

public class SQSSetQueueAtttributesMetadata {
  static volatile SQSSetQueueAtttributesMetadata instance = null;

  ConsumerMap<SetQueueAttributesRequest.Builder> consumerMap;

  public static SQSSetQueueAtttributesMetadata getInstance() {
    if(instance == null) {
      synchronized (SQSSetQueueAtttributesMetadata.class) {
        // The second null check stops a thread that waited on the lock from building a second
        // instance.
        if(instance == null) {
          instance = new SQSSetQueueAtttributesMetadata();
        }
      }
    }
    return instance;
  }

  private SQSSetQueueAtttributesMetadata() {
    consumerMap = new ConsumerMap<>();

    // validation and copy of values for Set Queue Attributes API
    consumerMap.put("attributes", new ConsumerValidator<>((filler, val) -> {
      Map<String, String> attributes = FieldTypecastUtil.INSTANCE.getStringStringMapProperty(val);
      // The string-keyed setter is used because the converted map has plain String keys, not the
      // SDK's attribute enum.
      filler.attributesWithStrings(attributes);
    }, null));
  }

  public ConsumerMap<SetQueueAttributesRequest.Builder> getConsumerMap() {
    return consumerMap;
  }

  public void setConsumerMap(ConsumerMap<SetQueueAttributesRequest.Builder> consumerMap) {
    this.consumerMap = consumerMap;
  }
}
