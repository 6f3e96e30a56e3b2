package coldfusion.cloud.aws.sqs;

import coldfusion.server.SQSService;
import coldfusion.server.felix.FelixUtil;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * OSGi entry point that publishes an SQSServiceImpl under the SQSService interface name.
 */
public class Activator implements BundleActivator {
	private ServiceRegistration serviceReg;
	
    public Activator() {

    }
    
    public void start(BundleContext context) {
    	try {
    		serviceReg=  context.registerService(SQSService.class.getName(), 
    				new SQSServiceImpl(), null);
    	} catch(Throwable e) {
    		e.printStackTrace();
    		// Rethrown so the framework fails the start instead of marking the bundle active.
    		throw e;
    	}
    }
    
    public void stop(BundleContext context) {
    	// Hands over the registration made in start; a start that threw is not stopped.
    	FelixUtil.stopBundle("awssqs", context, serviceReg);
    }
}
