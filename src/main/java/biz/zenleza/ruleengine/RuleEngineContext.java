/*
 * Shared, name-keyed store that components read and write while a request runs; putting the same
 * name again replaces the earlier value.
 */
package biz.zenleza.ruleengine;

import java.util.HashMap;
import java.util.Map;

public abstract class RuleEngineContext
{
    private Map<String, Object> backend = new HashMap<>();

    public void put(String elementName, Object element)
    {
        backend.put(elementName, element);
    }

    public Object get(String elementName)
    {
        return backend.get(elementName);
    }
}
