/*
 * Starts an embedded Felix OSGi framework, runs the Activator's start against its bundle context
 * and checks two things. The registered SQSService's producer must yield an SQSClient, and stop
 * must leave no service registered under the SQSService name.
 */
package coldfusion.cloud.aws.sqs;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import coldfusion.cloud.aws.AWSCredential;
import coldfusion.runtime.Struct;
import coldfusion.server.SQSService;

import java.nio.file.Files;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

class ActivatorTest {

  @Test
  void startRegistersTheServiceAndStopWithdrawsIt() throws Exception {
    // A fresh temporary storage directory keeps each run's bundle cache apart from the others.
    Felix framework = new Felix(Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString()));
    framework.start();
    try {
      BundleContext context = framework.getBundleContext();
      Activator activator = new Activator();
      activator.start(context);

      SQSService service = (SQSService) context.getService(context.getServiceReference(SQSService.class.getName()));
      Object client = service.getSQSProducer().getServiceHandle(new AWSCredential("key", "secret", null, "us-east-1"),
          service.getSQSServiceConfig(new Struct()));
      assertInstanceOf(SQSClient.class, client);

      activator.stop(context);
      // An OSGi context returns null here when nothing is registered under that name.
      assertNull(context.getServiceReference(SQSService.class.getName()));
    } finally {
      // Runs even when an assertion fails, and waits up to ten seconds for the framework to shut
      // down.
      framework.stop();
      framework.waitForStop(10000);
    }
  }
}
