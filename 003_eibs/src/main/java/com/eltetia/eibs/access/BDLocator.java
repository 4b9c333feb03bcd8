package com.eltetia.eibs.access;

import com.eltetia.configuration.ConfReader;
import com.eltetia.configuration.JBBDLocator;
import com.eltetia.eibs.exception.BDLocatorException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import org.apache.log4j.Logger;

/**
 * The BDLocator is reponsible for getting instances of the business
 * delegator associated with each advisory program class.
 * When it is initialized, it reads from the XML configuration file
 * the name of each advisory program and its associated business
 * delegator class name. It then creates a cache with instances of
 * each business delegator as an indexed hash map. The key for the
 * hash map is the advisory program name. The object in the hash map
 * is a stack of business delegate instances.
 *
 * The program name key is obtained from the configuration file, from
 * the name attribute in the program element. Notice that the key to
 * the hash map is just the program name without its package portion.
 * If you want to retrieve a business delegator from a given program,
 * you must request it passing its name through the getBD method.
 *
 * The class name for each business delegate is provided through the
 * classname element in the XML file.
 *
 * When a client program requests a business delgator instance, BDLocator
 * pops an instance from the stack. If the stack is empty, then BDLocator
 * creates and returns a new one. When any client has been using its BD,
 * release method should be called in order to return back the BD instance
 * into the BDLocator for later use. When the release method is executed,
 * it places the BD in its stack for future use.
 *
 *
 * <p>Title: BDLocator.java</p>
 * <p>Description: Clase para obener desde el cache la fabrica</p>
 *
 *
 */
public class BDLocator extends java.lang.Object 
{
	/**
	 * A log4j Logger class instance.
	 */
    private static final Logger log = Logger.getLogger(BDLocator.class);
    
    /**
     * Object variable.
     * An instance to BDLocator. This guarantees only one instance of
     * BDLocator will be created.
     */
    private static BDLocator bdLocatorRef = null;

    
    /**
     * A configurator class.
     * The xml configurator for getting indexed xml values from the
     * XML configuration file.
     */
    private ConfReader configurator = ConfReader.getConfReader();
    
    
    /**
     * Private Object variable.
     * A table for storing cached advisory program names and its business
     * delegator class name into a stack. The stack is indexed by the
     * advisory program name.
     */
    private static Hashtable prgCache = null;
    
    
    /**
     * Sets the hashtable initial size. If the size changes, you'll
     * have to adjust the current table if you intend to use it
     */
    private static int HASH_TABLE_INITIAL_SIZE = 100;
    
    // Creates the single instance once all static fields above are set.
    static
    {
        // prgCache must stay declared above this block. If it were declared below, its "= null"
        // initializer would run after the constructor and discard the loaded cache.
        bdLocatorRef = new BDLocator();
    }
            
    
    /**
     * BDLocator constructor.
     * Loads up an initial cache of business delegate instances.
     */
    private BDLocator() 
    {
        log.debug("BDLocator initializing cache.");
    	// Load up properties
        loadProperties();
        log.debug("BDLocator initialized successfully.");
    }
    
    /**
     * Loads the associated advisory program class names
     * and business delegator class names into memory.
     * This is implemented as a hasthable, indexed by the
     * program name without its package portion. Its contents
     * is a pile with the instances of the associated bd class.
     */
    private void loadProperties() 
    {
        // prgCache is created before the configuration is read, so if reading fails, getBD and
        // putBD still find an empty table rather than null.
        try 
        {
        	// Create the cache table
        	prgCache = new Hashtable(HASH_TABLE_INITIAL_SIZE);
        	
        	Hashtable ht = configurator.getBdLocatorCache();
        	// Load from beans to cache
        	Enumeration keys = ht.keys();
        	while(keys.hasMoreElements())
        	{
        		String key = (String) keys.nextElement();
        		JBBDLocator bean = (JBBDLocator) ht.get(key);
        		// A failure in cacheBD ends the loop. Programs already stored keep their stacks,
        		// the rest get none, and the error is only logged.
        		cacheBD(key,bean);
        	}
        } 
        catch (Exception e) 
        {
            log.error(e);
        }
    }

    /**
     * Gets the current instance of BDLocator.
     * @return Returns the current instance of BDLocator.
     */
    public static BDLocator getInstance() 
    {
            // Return our locator
            return bdLocatorRef;
    }    
   
    
    /**
     * Creates a stack with bdClassName instances. The number of objects
     * that will be pushed to the stack are given by the pool element
     * in the xml.
     */
    private void cacheBD(String key, JBBDLocator bean) throws BDLocatorException 
    {
        // All instances are built before the key is stored, so a class that fails to load or to
        // cast to BDSuper leaves no entry. The key is cut after its last '.', so
        // "a.b.Foo" is stored as "Foo". A key without a dot stays whole, since -1 + 1 is 0. A pool
        // size of 0 still stores an empty stack.
        try 
		{   
			Stack stack = new Stack();
			
			log.debug(new StringBuffer().append("Creating cache for ").append(bean.getClassName()).toString());			
			
			for (int i = 0; i < bean.getPoolSize(); i++) 
			{
				// They all will be supercasted as BDSuper
				BDSuper app = (BDSuper) Class.forName(bean.getClassName()).newInstance();
				// Push to stack
				stack.push(app);
				log.debug(new StringBuffer().append("Pushing ").append(bean.getClassName()).append(" instance to cached stack").toString());
			}
			
			// Now, we should remove the package portion of the key.
			key = key.substring(key.lastIndexOf('.') + 1);
			
			// Let's store the newly created stack for the key
			prgCache.put(key, stack);
		}
		catch(Exception e)
		{
			throw new BDLocatorException(e.toString());
		}
    }
    
    /**
     * Gets the current BD registered for the given program.
     * @return BDSuper - The current BD registered for the given program.
     * @param key A String. A program name to retrieve its 
     * registered business delegator.
     * @exception com.eltetia.eibs.exception.BDLocatorException
     */
    public synchronized BDSuper getBD(String key) 
    throws BDLocatorException 
    {
        BDSuper app = null;
    	
        // The cache is checked with the short name, so a fully qualified name reaches the same
        // stack. Synchronized, so two callers never pop the same last instance. Any failure below
        // reaches the caller as a BDLocatorException holding only e.toString(). This includes a
        // class that cannot be loaded.
        try 
        {
        	// First... check cache.            	
            if (prgCache.containsKey(key.substring(key.lastIndexOf('.') + 1))) 
            {
                // A class with no configuration entry, cached by the else branch below, is built
                // from the name as passed.
                String className = key;
            	// Continue. Program class is in cache.
                // Now, we should remove the package portion of the key,
                // because we'll search for it in the XML configuration file
                key = key.substring(key.lastIndexOf('.') + 1);
                
                // Get the JBBDLocator bean for the key
                JBBDLocator bean = (JBBDLocator) configurator.getBdLocatorCache().get(key);
                
                // Get the class name for the program
                if (bean != null)
                    className = bean.getClassName();

                // Obtain our stack from cache.
                Stack stack = (Stack) prgCache.get(key);                
  
                // Now, check the stack size.
                // If it is empty, then create the instance and return it.
                if (stack.empty()) 
                {
                    // This instance is not pushed here. It joins the pool only when released, so a
                    // pool can grow beyond its configured size.
                    app = (BDSuper) Class.forName(className).newInstance();
                    log.debug(new StringBuffer().append("Stack empty, creating ").append(app.getClass().getName()).append(" instance").toString());
                }
                // The object exists. Just pop it.
                else 
                {                
                    // The stack is last in, first out. The most recently released instance goes
                    // out next and stays out of the pool until putBD returns it.
                    app = (BDSuper) stack.pop();
                    log.debug(new StringBuffer().append("Poping ").append(app.getClass().getName()).append(" instance from cached stack").toString());
                }
            }
            // It does not exists yet, or at least its pool does not. So...
            // If no stack exists, create a new one, and a new BD.
            // Next time we make the request, we'll pass through
            // the if above.
            else 
            {
            	// Class.forName needs the full name, so this branch requires the caller to pass a
            	// fully qualified class name.
            	String className = key;
            	
                // Now, we should remove the package portion of the key.
                key = key.substring(key.lastIndexOf('.') + 1);
                
                // Create a new stack            
                Stack stack = new Stack();
                // Put it in the has table along with a key
                prgCache.put(key,stack);
                
                // Create the instance.
                app = (BDSuper)Class.forName(className).newInstance();
                log.debug(new StringBuffer().append("No existing cache, creating cache and instance for ").append(app.getClass().getName()).toString());
            }
            
            return app;
        }
        catch(Exception e)
        {
        	throw new BDLocatorException(e.toString());
        }
    } 
    
    /**
     * Releases the previous acquired BD,so that other client programs
     * may retrieve it again. It actually adds the BD
     * instance into its pile.     
     * @param key A String. The specific bd class name of a
     * BDSuper child.
     * @param app The BD instance being released.
     * @exception BDLocatorException When catches an exception, it is
     * wrapped into a BDLocatorException.
     */
    public void putBD(String key, BDSuper app) 
    throws BDLocatorException 
    {
    	if (app != null) 
    	{
        	try 
        	{        
        		// Now, we should remove the package portion of the key.
        		key = key.substring(key.lastIndexOf('.') + 1);
          	            
    			// A full class name and a short name reach the same stack. A name with no stack
    			// gives null here, and the failed push is rethrown as BDLocatorException. An
    			// instance released twice sits in the stack twice and can be handed to two
    			// callers.
    			Stack stack = (Stack)prgCache.get(key);
    			stack.push(app);
    			log.debug(new StringBuffer().append("Pushing ").append(app.getClass().getName()).append(" instance to cached stack").toString());
        	}
        	catch(Exception e)
        	{
        		throw new BDLocatorException(e.toString());
        	}
    	}
    }
}
