package dratetro;

public class parser extends java_cup.runtime.lr_parser {

    // Default constructor.
    public parser() {
        super();
    }
    public parser(java_cup.runtime.Scanner s) {
        super(s);
    }
    /** 
     * Constructor which sets the default scanner and symbol factory.
     */
    public parser(java_cup.runtime.Scanner s, java_cup.runtime.SymbolFactory sf) {
        super(s,sf);
    }

    // Parse tables, unpacked from their encoded string form
    protected static final short[][] _production_table = unpackFromStrings(new String[] {""});
    protected static final short[][] _action_table = unpackFromStrings(new String[] {""});
    protected static final short[][] _reduce_table = unpackFromStrings(new String[] {""});


    /** Method to get the production table (as a <CODE>short[][]</CODE>).  */
    public short[][] production_table() {return _production_table;}

    /** Method to get the action table (as a <CODE>short[][]</CODE>).  */
    public short[][] action_table() {return _action_table;}

    /** Method to get the reduce-goto table (as a <CODE>short[][]</CODE>).  */
    public short[][] reduce_table()  {return _reduce_table;}


    /** Method which initializes programmer defined data */
    protected void init_actions() {
	action_obj = new CUP$parser$actions(this);
    }

    /** Object holding the semantic actions of the grammar.   */
    protected CUP$parser$actions action_obj;

    /** Method which does the actions associated with a given production.  */
    public java_cup.runtime.Symbol do_action(
       		       int			                        act_num,
			       java_cup.runtime.lr_parser                       parser,
			       java.util.Stack                                  stack,
			       int                                              top)
	throws java.lang.Exception {
       	/* Delegate to the action object. */
	return action_obj.CUP$parser$do_action(act_num,parser,stack,top);
    }

    /* Start production and method to get the start state number. */
    public int start_production() {return 1;}
    public int start_state()      {return 0;}

    /* EOF Symbol index and method to get it.  */
    public int EOF_sym()          {return 0;}

    /* error Symbol and method to get it.  */
    public int error_sym()        {return 1;}

	public void report_error(String message, Object info) {
		StringBuilder m = new StringBuilder(String.valueOf(message));

		m.append(" ");
		System.out.print(m);

		if (info instanceof java_cup.runtime.Symbol) {
			java_cup.runtime.Symbol s = ((java_cup.runtime.Symbol) info);

			// s.left is line number
			// s.right is column number
			if (s.left >= 0 && s.right >= 0) {
				System.out.println(
					"at line "
						+ s.left
						+ ", column "
						+ s.right);
			}
		}
	}
}
