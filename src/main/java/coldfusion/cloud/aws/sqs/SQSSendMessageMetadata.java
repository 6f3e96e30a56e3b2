/*
 * Maps field names of a single SendMessage call to setters on an SQS SendMessageRequest builder,
 * each with optional validators. It also turns user attribute maps into SDK MessageAttributeValue
 * objects. One lazily created instance holds the consumer map, which is filled in the private
 * constructor. The messageAttributes setter delegates to constructSendMessageAttributes, which
 * relies on isBinary and isStruct to pick data types.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;
import coldfusion.cloud.validator.IntegerRangeValidator;
import coldfusion.cloud.validator.NotNullValidator;
import coldfusion.runtime.Cast;
import coldfusion.runtime.CfJspPage;
import coldfusion.runtime.JSONUtils;
import coldfusion.util.RB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.services.sqs.model.MessageAttributeValue;
import software.amazon.awssdk.services.sqs.model.SendMessageRequest;

public class SQSSendMessageMetadata {

    /**
     * Must stay volatile for the double-checked locking below to be correct across threads.
     */
    static volatile SQSSendMessageMetadata instance = null;

    /**
     * One entry per accepted field; entries with null validators accept any value the typecast
     * allows.
     */
    ConsumerMap<SendMessageRequest.Builder> consumerMap = new ConsumerMap<SendMessageRequest.Builder>();

    public static SQSSendMessageMetadata getInstance() {
        if (instance == null) {
            synchronized (SQSSendMessageMetadata.class){
                // Second check inside the lock stops two threads that both saw null from building
                // two instances.
                if (instance == null) {
                    instance = new SQSSendMessageMetadata();
                }
            }
        }
        return instance;
    }

    private SQSSendMessageMetadata(){
        // The validator receives the field name and the bounds 0 and 900.
        consumerMap.put("delaySeconds", new ConsumerValidator<SendMessageRequest.Builder>(
                (filler, val) -> filler.delaySeconds(FieldTypecastUtil.INSTANCE.getIntegerProperty(val)),
                Arrays.asList(new IntegerRangeValidator("delaySeconds",0,900))
        ));
        // messageBody is the only field here with a not-null check.
        consumerMap.put("messageBody", new ConsumerValidator<SendMessageRequest.Builder>(
                (filler, val) -> filler.messageBody(FieldTypecastUtil.INSTANCE.getStringProperty(val)),
                Arrays.asList(NotNullValidator.INSTANCE)
        ));
        consumerMap.put("messageDeduplicationId", new ConsumerValidator<SendMessageRequest.Builder>(
                (filler, val) -> filler.messageDeduplicationId(FieldTypecastUtil.INSTANCE.getStringProperty(val)),
                null
        ));
        consumerMap.put("messageGroupId", new ConsumerValidator<SendMessageRequest.Builder>(
                (filler, val) -> filler.messageGroupId(FieldTypecastUtil.INSTANCE.getStringProperty(val)),
                null
        ));
        // Attribute values are typecast to a map, then each key becomes one SQS attribute.
        consumerMap.put("messageAttributes", new ConsumerValidator<SendMessageRequest.Builder>(
                (filler, val) -> {
                    Map<String, Object> attributes = FieldTypecastUtil.INSTANCE.getStringObjectMapProperty(val);
                    filler.messageAttributes(constructSendMessageAttributes(attributes));
                },
                null
        ));
    }

    /**
     * Returns a new map with one attribute per input key. A String value gives dataType String; a
     * value Cast._Binary accepts gives Binary; a value Cast._Map accepts is serialized to JSON and
     * sent as a String. For a list, the first element decides: ["x","y"] becomes a String list.
     * Any other value throws, and nothing is returned.
     */
    public Map<String, MessageAttributeValue> constructSendMessageAttributes(Map<String, Object> attributes){
        Map<String, MessageAttributeValue> attributesConstructed = new HashMap<>();
        Set<String> keys = attributes.keySet();

        keys.forEach((String key) -> {
            Object val = attributes.get(key);
            if(val instanceof List && !((List) val).isEmpty()){
                List valList = (List)val;
                // the element type of a list is decided by its first entry; an empty list has
                // none, so it falls through to the unsupported-type error below
                if(valList.get(0) instanceof String){
                    attributesConstructed.put(key, MessageAttributeValue.builder().stringListValues(valList).dataType("String").build());
                }
                else if(isBinary(valList.get(0))){
                    List binaryList = new ArrayList();
                    for (int i = 0; i < valList.size(); i++) {
                        // Each element is cast separately, so a mixed list fails on its first
                        // non-binary element.
                        binaryList.add(SdkBytes.fromByteArray(Cast._Binary(valList.get(i))));
                    }
                    attributesConstructed.put(key, MessageAttributeValue.builder().binaryListValues(binaryList).dataType("Binary").build());
                }else {
                    throw new SQSAPIException(RB.getString(SQSClientImpl.class, "UnsupportedAttributeError", valList.get(0).getClass()));
                }

            }
            else if(val instanceof String){
                attributesConstructed.put(key, MessageAttributeValue.builder().stringValue((String) val).dataType("String").build());
            }
            else if(isBinary(val)){
                // The bytes are converted a second time here, because isBinary discards its probe
                // result.
                attributesConstructed.put(key, MessageAttributeValue.builder().binaryValue(SdkBytes.fromByteArray(Cast._Binary(val))).dataType("Binary").build());
            }

            else if(isStruct(val)){
                         // structs are sent as their JSON string
                         attributesConstructed.put(key, MessageAttributeValue.builder().stringValue(JSONUtils.serializeJSON(val)).dataType("String").build());
            }
            else{
                // Unchecked, since it escapes the forEach lambda; it carries the offending value's
                // class in its message.
                throw new SQSAPIException(RB.getString(SQSClientImpl.class, "UnsupportedAttributeError", val.getClass()));
            }
        });
        return attributesConstructed;
    }

    public ConsumerMap<SendMessageRequest.Builder> getConsumerMap() {
        return consumerMap;
    }

    /**
     * Swaps the map for every user of the singleton from then on.
     */
    public void setConsumerMap(ConsumerMap<SendMessageRequest.Builder> consumerMap) {
        this.consumerMap = consumerMap;
    }

    /**
     * Only BinaryConversionException is read as false; any other exception from the cast reaches
     * the caller.
     */
    private boolean isBinary(Object obj){
        boolean isBinary = true;
        try{
            Cast._Binary(obj);
        }
        catch(CfJspPage.BinaryConversionException ex){
            isBinary = false;
        }
        return isBinary;
    }

    /**
     * Catches every Throwable, so any failure of Cast._Map reads as not a struct.
     */
    private boolean isStruct(Object obj){
        boolean isStruct = true;
        try{
            Cast._Map(obj);
        }
        catch(Throwable ignored){
            isStruct = false;
        }
        return isStruct;
    }
}
