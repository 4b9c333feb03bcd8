package com.eltetia.eibs.access;

import com.eltetia.eibs.exception.BDLocatorException;
import com.eltetia.generic.beanutil.BeanList;
import com.eltetia.generic.beanutil.BeanListCopier;
import com.eltetia.generic.beanutil.DynamicDTO;

import org.apache.log4j.Logger;

/**
 * This abstract class serves as a base class for all Business Delegators.
 * BDSuper gives each Business Delegator the common methods for releasing
 * and converting lists.
 *
 * @see Object
 * @see BDLocator
 *
 * <p>Title: BDSuper.java</p>
 * <p>Description: Clase de la cual derivan todas las demas clases logicas</p>
 *
 * 
 */
public abstract class BDSuper extends java.lang.Object 
{
	/**
	 * A log4j Logger class instance.
	 */
	private static final Logger log = Logger.getLogger(BDSuper.class);

    
    /**
     * Allows to convert a List of RAD One Objects as a BeanList
     * of DynamicDTO objects.
     * 
     * @param sourceList rad.jb.util.BeanList - Source List with rad one object
     * @return Returns the converted list
     */
    protected BeanList converToDtoList(BeanList sourceList)
    {
    	return convertList(sourceList, DynamicDTO.class);
    }
    
    
    /**
     * Allows to convert a List of RAD One Objects as a BeanList
     * of DynamicDTO objects.
     * 
     * @param sourceList rad.jb.util.BeanList - Source List with rad one object
     * @return Returns the converted list or an empty list if there was an exception
     */
    protected BeanList converToDtoListComparing(BeanList sourceList, BeanList compareList)
    {
    	BeanList trgList = new BeanList();
		
		// On any exception, the rows converted so far are returned rather than an empty list, and
		// the error is only logged.
		try
		{
			sourceList.initRow();
	
	        while (sourceList.getNextRow()) 
	        {
					Object srcObj = sourceList.getRecord();
					
					// Each row gets a new DynamicDTO, so no two target rows share an object.
					DynamicDTO trgObj = DynamicDTO.class.newInstance();
	
					trgObj.load(srcObj);
					
					trgList.addRow(trgObj);
			}
		}
		catch(Exception e)
		{
			log.error(e);   
		}        
        
        return trgList;   	
    }
    
    
    /**
     * Allows to convert a List of first Objects as a BeanList
     * of Class Specified Objects.
     * 
     * @param srcList rad.jb.util.BeanList the source List
     * @param trgCls Class the Class se we can make a new Instance for each element
     * @return rad.jb.util.BeanList an equivalent dynamic BeanList
     */
    protected BeanList convertList(BeanList srcList, Class trgCls)
    {
    	BeanList trgList = new BeanList();

        // Have a list copier
    	BeanListCopier listCpr = new BeanListCopier(srcList, trgList, trgCls);
    	
    	// Convert the list
    	listCpr.populate();

        // Return the converted list
        return trgList;
    }
    
    
    /**
     * Returns to the BDLocator a business delegator class instance.
     * This action indicates that the Business Delegator is not used anymore
     * and it is ready to be used by another client.
     */ 
    public void release() 
    {
        try 
        {
        	// The key is the runtime class name, so the instance returns to the stack under its
        	// own class's short name. Call this once per getBD and stop using the instance
        	// afterwards, since a second call pushes it again. A failure is only logged, and the
        	// instance is then not pooled.
        	BDLocator.getInstance().putBD(this.getClass().getName(), this);
        }
        catch(BDLocatorException e)
        {
        	log.error(e);
        }
    }

}
