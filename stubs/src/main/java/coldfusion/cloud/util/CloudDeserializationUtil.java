package coldfusion.cloud.util;

import coldfusion.runtime.Struct;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.awscore.AwsResponse;
import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.SdkResponse;

/**
 * Stand-in for the runtime's conversion of SDK responses to script structs: each model field under
 * its getter's name, nested models as structs, lists as lists, maps as structs, bytes as byte[],
 * plus the HTTP status and the request id of a response.
 */
public enum CloudDeserializationUtil {
  INSTANCE;

  public Struct beanToStruct(Object bean) {
    Struct struct = new Struct();
    SdkPojo pojo = (SdkPojo) bean;
    for (SdkField<?> field : pojo.sdkFields()) {
      Object value = toScriptValue(field.getValueOrDefault(pojo));
      if (value != null) {
        struct.put(getterName(pojo, field.memberName()), value);
      }
    }
    if (bean instanceof SdkResponse && ((SdkResponse) bean).sdkHttpResponse() != null) {
      Struct httpResponse = new Struct();
      httpResponse.put("statusCode", ((SdkResponse) bean).sdkHttpResponse().statusCode());
      httpResponse.put("statusText", ((SdkResponse) bean).sdkHttpResponse().statusText().orElse(null));
      struct.put("sdkHttpResponse", httpResponse);
    }
    if (bean instanceof AwsResponse && ((AwsResponse) bean).responseMetadata() != null) {
      Struct responseMetadata = new Struct();
      responseMetadata.put("requestId", ((AwsResponse) bean).responseMetadata().requestId());
      struct.put("responseMetadata", responseMetadata);
    }
    return struct;
  }

  private String getterName(SdkPojo pojo, String memberName) {
    for (Method method : pojo.getClass().getMethods()) {
      if (method.getParameterCount() == 0 && method.getName().equalsIgnoreCase(memberName)) {
        return method.getName();
      }
    }
    return memberName;
  }

  private Object toScriptValue(Object value) {
    if (value instanceof SdkPojo) {
      return beanToStruct(value);
    }
    if (value instanceof SdkBytes) {
      return ((SdkBytes) value).asByteArray();
    }
    if (value instanceof List) {
      List<Object> list = new ArrayList<>();
      ((List<?>) value).forEach(element -> list.add(toScriptValue(element)));
      return list;
    }
    if (value instanceof Map) {
      Struct struct = new Struct();
      ((Map<?, ?>) value).forEach((key, element) -> struct.put(String.valueOf(key), toScriptValue(element)));
      return struct;
    }
    return value;
  }
}
