// Source of the stub server's BlazeDS remoting destination "calculator": each operation computes
// its answer from its arguments, which BlazeDS converts from the Strings the caller sends.
package au.com.obbetix.serviceconnector.stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalculatorService {

    public double subtract(double a, double b) {
        return a - b;
    }

    /**
     * Returns {"name": name, "count": count, "items": [{"index": 0, "label": name + 0}, ...]}.
     */
    public Map<String, Object> table(String name, int count) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("index", i);
            item.put("label", name + i);
            items.add(item);
        }
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("name", name);
        result.put("count", count);
        result.put("items", items);
        return result;
    }
}
