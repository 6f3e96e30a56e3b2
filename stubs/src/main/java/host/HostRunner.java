package host;

import coldfusion.cloud.aws.AWSCredential;
import coldfusion.runtime.JSONUtils;
import coldfusion.runtime.NamedInvokable;
import coldfusion.runtime.ObjectHandledInvokable;
import coldfusion.runtime.Struct;
import coldfusion.server.SQSService;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.felix.framework.Felix;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

/**
 * Stand-in for the scripting runtime that hosts the bundle: starts an OSGi framework, installs and
 * starts the bundle jar named by the first argument, makes an SQS client from the environment's
 * credential and region, and runs one script call a line from standard input through the objects'
 * own invoke methods, printing each result.
 */
public class HostRunner {
  /**
   * Unlike the runtime's own script parser, this reads a single call per line and parses its
   * arguments as lenient JSON, so an expression or nested call among the arguments is not
   * evaluated.
   */
  private static final Pattern CALL = Pattern.compile("\\s*(?:(\\w+)\\s*=\\s*)?(\\w+)\\.(\\w+)\\((.*)\\)\\s*");
  private static final Pattern NAMED = Pattern.compile("\\s*argumentCollection\\s*=\\s*(\\{.*\\})\\s*");

  public static void main(String[] args) throws Exception {
    Map<String, Object> config = new HashMap<>();
    config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
    config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
    config.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_APP);
    Felix framework = new Felix(config);
    framework.start();
    BundleContext context = framework.getBundleContext();
    Bundle bundle = context.installBundle(new File(args[0]).toURI().toString());
    bundle.start();
    ServiceReference<?> reference = context.getServiceReference(SQSService.class.getName());
    System.out.println("bundle " + bundle.getSymbolicName() + " started; SQSService registered: " + (reference != null));

    SQSService service = (SQSService) context.getService(reference);
    AWSCredential credential = new AWSCredential(System.getenv("AWS_ACCESS_KEY_ID"),
        System.getenv("AWS_SECRET_ACCESS_KEY"), System.getenv("AWS_SESSION_TOKEN"), System.getenv("AWS_REGION"));
    Map<String, Object> names = new HashMap<>();
    names.put("sqs", service.getSQSProducer().getServiceHandle(credential, service.getSQSServiceConfig(new Struct())));

    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line = input.readLine(); line != null; line = input.readLine()) {
      if (!line.isBlank() && !line.trim().startsWith("#")) {
        System.out.println(run(line, names));
      }
    }

    bundle.stop();
    System.out.println("bundle " + bundle.getSymbolicName() + " stopped; SQSService registered: "
        + (context.getServiceReference(SQSService.class.getName()) != null));
    framework.stop();
    framework.waitForStop(10000);
  }

  private static String run(String line, Map<String, Object> names) {
    try {
      Matcher call = CALL.matcher(line);
      if (!call.matches()) {
        throw new IllegalArgumentException("not a call: " + line);
      }
      Object target = names.get(call.group(2));
      if (target == null) {
        throw new IllegalArgumentException("unknown name " + call.group(2));
      }
      Matcher named = NAMED.matcher(call.group(4));
      // The page context is passed as null, where a running script would supply its current page.
      Object result = named.matches()
          ? ((NamedInvokable) target).invoke(call.group(3), (Map) toScriptValue(JsonParser.parseString(named.group(1))), null)
          : ((ObjectHandledInvokable) target).invoke(call.group(3),
              ((List<?>) toScriptValue(JsonParser.parseString("[" + call.group(4) + "]"))).toArray(), null);
      if (call.group(1) != null) {
        // A name bound here can only serve later as the target of a call; among the arguments a
        // bare name is parsed as a plain string rather than looked up as a script variable would
        // be.
        names.put(call.group(1), result);
      }
      return result == null || result instanceof Map || result instanceof List || result instanceof String
          || result instanceof Number || result instanceof Boolean ? JSONUtils.serializeJSON(result) : result.getClass().getSimpleName();
    } catch (Throwable e) {
      return "error " + e.getClass().getSimpleName() + ": " + e.getMessage();
    }
  }

  private static Object toScriptValue(JsonElement json) {
    if (json.isJsonObject()) {
      Struct struct = new Struct();
      json.getAsJsonObject().entrySet().forEach(entry -> struct.put(entry.getKey(), toScriptValue(entry.getValue())));
      return struct;
    }
    if (json.isJsonArray()) {
      List<Object> list = new ArrayList<>();
      json.getAsJsonArray().forEach(element -> list.add(toScriptValue(element)));
      return list;
    }
    if (json.isJsonNull()) {
      return null;
    }
    if (json.getAsJsonPrimitive().isNumber()) {
      BigDecimal number = json.getAsBigDecimal();
      return number.stripTrailingZeros().scale() <= 0 ? (Object) number.intValueExact() : number.doubleValue();
    }
    return json.getAsJsonPrimitive().isBoolean() ? json.getAsBoolean() : json.getAsString();
  }
}
