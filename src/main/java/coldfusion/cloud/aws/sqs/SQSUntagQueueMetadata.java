/*
 * Keeps one shared table whose "tagKeys" entry converts the input to a list of strings. That list
 * is set as the keys to remove on an UntagQueueRequest builder. getInstance builds the object
 * lazily with double-checked locking, and the constructor fills the map before the instance is
 * returned.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;

import java.util.List;

import software.amazon.awssdk.services.sqs.model.UntagQueueRequest;

public class SQSUntagQueueMetadata {
  static volatile SQSUntagQueueMetadata instance = null;

  ConsumerMap<UntagQueueRequest.Builder> consumerMap;

  public static SQSUntagQueueMetadata getInstance() {
    if(instance == null) {
      synchronized (SQSUntagQueueMetadata.class) {
        if(instance == null) {
          instance = new SQSUntagQueueMetadata();
        }
      }
    }
    return instance;
  }

  private SQSUntagQueueMetadata() {
    consumerMap = new ConsumerMap<>();

    // validation and copy of values for Untag Queue API
    consumerMap.put("tagKeys", new ConsumerValidator<>((filler, val) -> {
      // Only key names are needed here, unlike the key-value map that SQSTagQueueMetadata sets.
      List<String> tagKeys = FieldTypecastUtil.INSTANCE.getStringListProperty(val);
      filler.tagKeys(tagKeys);
    }, null));
  }

  public ConsumerMap<UntagQueueRequest.Builder> getConsumerMap() {
    return consumerMap;
  }

  public void setConsumerMap(ConsumerMap<UntagQueueRequest.Builder> consumerMap) {
    // Replacing the map affects every caller that obtains the singleton afterwards.
    this.consumerMap = consumerMap;
  }
}
