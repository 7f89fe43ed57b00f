/*
 * Checks a parsed model for indeterminate values where a value must be given. For array, bag, list
 * and set datatypes, including their general forms, it first calls the superclass visit and then
 * tests the bound expressions' datatypes against the indeterminate datatype. It also checks entity
 * constructors, whose mandatory explicit attributes must get a determinate actual parameter, and
 * calls to the built-in nvl, whose second argument must be determinate. Every violation goes
 * through one of the two error helpers, which set the flag returned by hasErrors and report
 * through Messages. No check stops the visit, so all violations in the model are reported.
 */
package mivevex.parser;

/**
 * Checks that bounds and values which must be given are not indeterminate.
 *
 */
public final class ValueCheckVisitor extends DefaultExpressObjectVisitor {

    /**
     * Indicates if errors have been detected.
     */
    private boolean errorsDetected;


    public boolean hasErrors() {
        return errorsDetected;
    }


    public void visit( ArrayDatatype node, Object object ) {
        super.visit( node, object );

        // Unlike the other aggregate visits, this one does not test for null, so an ArrayDatatype
        // is expected to always carry a bound specification.
        checkArrayBounds( node.getBoundSpecification() );
    }

    /**
     * Arrays are the only case where both bounds are checked; the bag, list and set helpers test
     * only the lower bound. Each bound is reported separately, so one array can produce two
     * errors.
     */
    private void checkArrayBounds( BoundSpecification boundSpecification ) {
        Datatype lowerDatatype = boundSpecification.getLowerBound().getDatatype();
        if ( lowerDatatype.equals( IndeterminateDatatype.getDatatype() ) ) {
            error
            (
                "8.2.1 a) The lower bound of an array datatype must not be an indeterminate(?)" +
                " value",
                boundSpecification.getLowerBound()
            );
        }
        Datatype upperDatatype = boundSpecification.getUpperBound().getDatatype();
        if ( upperDatatype.equals( IndeterminateDatatype.getDatatype() ) ) {
            error
            (
                "8.2.1 a) The upper bound of an array datatype must not be an indeterminate(?)" +
                " value",
                boundSpecification.getUpperBound()
            );
        }
    }

    public void visit( BagDatatype node, Object object ) {
        super.visit( node, object );

        if ( node.getBoundSpecification() != null ) {
            checkBagBounds( node.getBoundSpecification() );
        }
    }

    /**
     * A bag's upper bound is not examined here, so an indeterminate upper bound passes.
     */
    private void checkBagBounds( BoundSpecification boundSpecification ) {
        Datatype lowerDatatype = boundSpecification.getLowerBound().getDatatype();
        if ( lowerDatatype.equals( IndeterminateDatatype.getDatatype() ) ) {
            error
            (
                "8.2.3 a) The lower bound of a bag datatype must not be an indeterminate(?) value",
                boundSpecification.getLowerBound()
            );
        }
    }

    public void visit( EntityConstructor node, Object object ) {
        super.visit( node, node );

        // A mandatory explicit attribute must not get an indeterminate actual parameter.
        ExplicitAttribute[] explicitAttributes = node.getEntityDatatype().getExplicitAttributes();
        Expression[] actualParameters = node.getParameters();
        // Attributes and parameters are matched by position, so explicit attribute i gets actual
        // parameter i, and there must be at least as many parameters as explicit attributes. For
        // example, with attributes a, optional b and c, and parameters 1, ?, ?, only c is
        // reported, because b is optional.
        for ( int i = 0; i < explicitAttributes.length; i++ ) {
            if
            (
                ! explicitAttributes[ i ].isOptional() &&
                actualParameters[ i ].getDatatype().equals( IndeterminateDatatype.getDatatype() )
            ) {
                // The single error names the constructor, the attribute and the offending
                // parameter together.
                error
                (
                    "9.2.6 e) Value must be given for manatory attribute ",
                    new ExpressObject[] { node, explicitAttributes[ i ], actualParameters[ i ] }
                );
            }
        }

    }

    public void visit( FunctionCall node, Object object ) {
        // Indexing the actual parameters by position below relies on the call having exactly as
        // many actual parameters as the function has formal ones.
        assert node.getActualParameters().length == node.getCalledFunction().getFormalParameters()
            .length;

        // Index 1 is the second argument of nvl, the substitute value; the first argument may be
        // indeterminate.
        if
        (
            node.getCalledFunction().equals( BuiltInFunction.NVL ) &&
            node.getActualParameters()[ 1 ].getDatatype().equals( IndeterminateDatatype.getDatatype() )
        ) {
            error( "15.18 b) Substitution parameter of nvl can not be indeterminate",
                new ExpressObject[] { node, node.getCalledFunction() } );
        }

        super.visit( node, node );
    }

    /**
     * General arrays share the two-bound array check, but here the bound specification is
     * optional.
     */
    public void visit( GeneralArrayDatatype node, Object object ) {
        super.visit( node, object );

        if ( node.getBoundSpecification() != null ) {
            checkArrayBounds( node.getBoundSpecification() );
        }
    }

    public void visit( GeneralBagDatatype node, Object object ) {
        super.visit( node, object );

        if ( node.getBoundSpecification() != null ) {
            checkBagBounds( node.getBoundSpecification() );
        }
    }

    public void visit( GeneralListDatatype node, Object object ) {
        super.visit( node, object );

        if ( node.getBoundSpecification() != null ) {
            checkListBounds( node.getBoundSpecification() );
        }
    }

    public void visit( GeneralSetDatatype node, Object object ) {
        super.visit( node, object );

        if ( node.getBoundSpecification() != null ) {
            checkSetBounds( node.getBoundSpecification() );
        }
    }

    public void visit( ListDatatype node, Object object ) {
        super.visit( node, object );

        if ( node.getBoundSpecification() != null ) {
            checkListBounds( node.getBoundSpecification() );
        }
    }

    /**
     * Like bags and sets, lists are checked only on their lower bound.
     */
    private void checkListBounds( BoundSpecification boundSpecification ) {
        Datatype lowerDatatype = boundSpecification.getLowerBound().getDatatype();
        if ( lowerDatatype.equals( IndeterminateDatatype.getDatatype() ) ) {
            error
            (
                "8.2.2 a) The lower bound of a list datatype must not be an indeterminate(?) value",
                boundSpecification.getLowerBound()
            );
        }
    }

    public void visit( SetDatatype node, Object object ) {
        super.visit( node, object );

        if ( node.getBoundSpecification() != null ) {
            checkSetBounds( node.getBoundSpecification() );
        }
    }

    private void checkSetBounds( BoundSpecification boundSpecification ) {
        Datatype lowerDatatype = boundSpecification.getLowerBound().getDatatype();
        if ( lowerDatatype.equals( IndeterminateDatatype.getDatatype() ) ) {
            error
            (
                "8.2.4 a) The lower bound of a set datatype must not be an indeterminate(?) value",
                boundSpecification.getLowerBound()
            );
        }
    }

    /**
     * Utility method for signalling an error.
     * @param message The error message to signal.
     * @param object The object which caused the error.
     */
    private void error( String message, ExpressObject object ) {
        // The flag is only ever set to true, so once an error is found hasErrors stays true for
        // this instance.
        errorsDetected = true;
        Messages.error( message, object );
    }

    /**
     * Utility method for signalling an error.
     * @param message The error message to signal.
     * @param objects The objects which caused the error.
     */
    private void error( String message, ExpressObject[] objects ) {
        errorsDetected = true;
        Messages.error( message, objects );
    }

}
