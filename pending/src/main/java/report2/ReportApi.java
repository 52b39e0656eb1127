package report2;

import java.util.Map;

import kb.b_2;
import mb.c_2;
import mb.e_2;
import mb.f_2;
import mb.j_2;
import mb.o_2;
import mb.y_2;

public interface ReportApi {

    /**
     * The payload goes in the parameter tagged "data"; responses carry no body.
     */
    @o_2
    @e_2
    b_2<Void> postReport(@y_2 String str, @j_2 Map<String, String> map, @c_2("data") String str2);

    @f_2
    b_2<Void> getReport(@y_2 String str, @j_2 Map<String, String> map);
}
