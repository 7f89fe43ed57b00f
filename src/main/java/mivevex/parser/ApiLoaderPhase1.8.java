package mivevex.parser;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;

/**
 * This class loads an Mivevex API from a decorated abstract syntax tree
 * for a model schema.
 */

final class ApiLoaderPhase1
	implements ExpressTokenTypes {

	// constants (token types of the syntax tree nodes)
	private static final int[] NONE_IGNORED = new int[] {};
	/**
	 * Empty lists mean no node type is ignored or flattened when gathering descendants.
	 */
	private static final int[] NONE_FLATTEN = new int[] {};
	private static final int[] TYPE_DECL_IGNORED = new int[] {
		43, 326, 312, 322 };
	private static final int[] TYPE_DECL_FLATTEN = new int[0];
	private static final int[] UNIQUE_RULE_IGNORED = NONE_IGNORED;
	private static final int[] UNIQUE_RULE_FLATTEN = new int[] {
		244, 335, 274 };
	private static final int[] WIDTH_SPEC_FLATTEN = new int[] {
		324, 257 };

	// fields
	private int errorsDetected;
	/**
	 * This must refer to a node that the schema loop in convertSyntax converts to a Schema before
	 * that method reads it.
	 */
	private MintASTNode viewpointSchemaNode;

	// derived fields
	private Model model;                                     // converted from root node
	/**
	 * Each node gathered here must have an entry in nodeToApi before convertSyntax files the
	 * declarations.
	 */
	private Set declarations;                                // used to gather declarations
	/**
	 * This map holds one API object per syntax node, so repeated or recursive conversions of a
	 * node return the same object.
	 */
	private Hashtable nodeToApi;                             // maps syntax nodes to API objects

	private SupertypeTerm convertSupertypeTerm(MintASTNode term) throws ConversionException, ResolutionException {
		assert term != null;
		assert term.isType(308);
		SupertypeTerm result = null;
		LinkedList relevantDescendants = term.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
		for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
			// If several matching descendants appear, the last one decides the result. Remarks are
			// skipped here rather than attached.
			if (descendant.isType(206)) {
				MintASTNode entitySimpleId = descendant.getChildByType(344);
				assert entitySimpleId != null;
				MintASTNode entityNode = entitySimpleId.getResolution();
				assert entityNode != null;
				assert entityNode.isType(204);
				result = convertEntityDecl(entityNode);
			} else if (descendant.isType(258)) {
				result = convertOneOf(descendant);
			} else if (descendant.isType(305)) {
				result = convertSupertypeExpression(descendant);
			} else if (descendant.isType(326)) {
				// no action required
			} else {
				throw new ConversionException(descendant);
			}
		}
		assert result != null;
		return result;
	}

	private void convertSyntax(MintASTNode syntax, EvaluatedSet independent, EvaluatedSet dependent)
		throws ModelProblemException, InternalParserException {
		assert syntax != null;
		assert syntax.isType(309);
		assert independent != null;
		assert dependent != null;

		assert nodeToApi != null;
		// Each syntax root is converted once. A second call would replace the model held in the
		// model field.
		assert !nodeToApi.containsKey(syntax);
		model = new Model();
		model.setSource(convertSource(syntax));
		nodeToApi.put(syntax, model);

		for (MintASTNode child = (MintASTNode) syntax.getFirstChild(); child != null;
			child = (MintASTNode) child.getNextSibling()) {
			if (child.isType(289)) {
				model.addSchema(convertSchemaDecl(child));
			} else if (child.isType(326)) {
				convertRemarkSet(model, child);
			} else {
				throw new ConversionException(child);
			}
		}

		// The viewpoint schema node must have been converted by the schema loop above, so this
		// lookup comes after it.
		Schema viewpointSchema = (Schema) nodeToApi.get(viewpointSchemaNode);
		assert viewpointSchema != null;
		model.setViewpointSchema(viewpointSchema);

		// Every collected declaration must already have an API object by this point. This loop
		// only files existing objects into the model and converts nothing.
		for (MintASTNode declaration: (MintASTNode[]) declarations.toArray(new MintASTNode[0])) {
			ExpressObject apiObject = (ExpressObject) nodeToApi.get(declaration);
			assert apiObject != null;
			if (declaration.isType(192)) {
				assert apiObject instanceof ModelSpecificConstant;
				model.addConstant((ModelSpecificConstant) apiObject);
			} else if (declaration.isType(204)) {
				assert apiObject instanceof EntityDatatype;
				model.addEntityDatatype((EntityDatatype) apiObject);
			} else if (declaration.isType(216)) {
				assert apiObject instanceof ModelSpecificFunction;
				model.addFunction((ModelSpecificFunction) apiObject);
			} else if (declaration.isType(266)) {
				assert apiObject instanceof ModelSpecificProcedure;
				model.addProcedure((ModelSpecificProcedure) apiObject);
			} else if (declaration.isType(285)) {
				assert apiObject instanceof Rule;
				model.addRule((Rule) apiObject);
			} else if (declaration.isType(311)) {
				assert apiObject instanceof DefinedDatatype;
				// Type declarations are filed by the runtime class of their API object, because
				// all of them share the same node type.
				if (apiObject instanceof EnumerationDatatype) {
					model.addEnumerationDatatype((EnumerationDatatype) apiObject);
				} else if (apiObject instanceof NonConstructedDatatype) {
					model.addNonConstructedDatatype((NonConstructedDatatype) apiObject);
				} else if (apiObject instanceof SelectDatatype) {
					model.addSelectDatatype((SelectDatatype) apiObject);
				} else {
					assert false;
				}
			} else if (declaration.isType(207)) {
				// no action required
			} else {
				throw new ConversionException(declaration);
			}
		}

		// Independent sets are added first, then dependent ones. The only difference is the
		// dependent flag.
		for (EntityNodeSet cet: independent.toArray()) {
			ComplexEntityDatatype complexEntityDatatype =
				convertPartialComplexEntityDatatype(cet);
			model.addComplexEntityDatatype(complexEntityDatatype);
		}

		for (EntityNodeSet cet: dependent.toArray()) {
			ComplexEntityDatatype complexEntityDatatype =
				convertPartialComplexEntityDatatype(cet);
			complexEntityDatatype.setDependent(true);
			model.addComplexEntityDatatype(complexEntityDatatype);
		}

	}

	private ComplexEntityDatatype convertPartialComplexEntityDatatype(EntityNodeSet cet) {
		assert cet != null;
		ComplexEntityDatatype result = new ComplexEntityDatatype();
		// Entities are looked up, not converted, so each must already be in nodeToApi. An empty
		// set yields a complex type with no components.
		for (MintASTNode entity: (MintASTNode[]) cet.toArray(new MintASTNode[0])) {
			assert entity.isType(204);
			EntityDatatype entityDatatype = (EntityDatatype) nodeToApi.get(entity);
			assert entityDatatype != null;
			result.addComponentDatatype(entityDatatype);
		}
		return result;
	}

	private Term convertTerm(MintASTNode term) throws ConversionException, ResolutionException {
		assert term != null;
		assert term.isType(310);
		Term result = null;
		if (!nodeToApi.containsKey(term)) {
			result = new Term();
			result.setSource(convertSource(term));
			// The term is cached before its operands are converted, so a nested reference back to
			// this node returns the same, partly built object instead of converting it again.
			nodeToApi.put(term, result);
			LinkedList relevantDescendants = term.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
			Term currentTerm = result;
			// Operands and operators build a right-leaning chain: a * b / c becomes Term(a, *,
			// Term(b, /, Term(c))). Each operator adds a new empty Term, and the next factor fills
			// it.
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(213)) {
					currentTerm.setSource(convertSource(descendant));
					currentTerm.setLeftOperand(convertFactor(descendant));
				} else if (descendant.isType(252)) {
					currentTerm.setOperator(convertOperator(descendant));
					Term rightOperand = new Term();
					currentTerm.setRightOperand(rightOperand);
					currentTerm = rightOperand;
				} else if (descendant.isType(326)) {
					// Remarks always attach to the outermost term, never to the nested right
					// operands.
					convertRemarkSet(result, descendant);
				} else {
					throw new ConversionException(descendant);
				}
			}
		} else {
			result = (Term) nodeToApi.get(term);
		}
		return result;
	}

	/**
	 * Results are not cached, so each call builds a new TotalOver.
	 */
	private TotalOver convertTotalOver(MintASTNode totalOver) throws ConversionException, ResolutionException {
		assert totalOver != null;
		assert totalOver.isType(129);
		TotalOver result = new TotalOver();
		LinkedList relevantDescendants = totalOver.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
		for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
			if (descendant.isType(206)) {
				MintASTNode entitySimpleId = descendant.getChildByType(344);
				assert entitySimpleId != null;
				MintASTNode entityNode = entitySimpleId.getResolution();
				assert entityNode != null;
				assert entityNode.isType(204);
				result.addEntityDatatype(convertEntityDecl(entityNode));
			} else if (descendant.isType(326)) {
				convertRemarkSet(result, descendant);
			} else {
				throw new ConversionException(descendant);
			}
		}
		return result;
	}

	private DefinedDatatype convertTypeDecl(MintASTNode typeDecl) throws ConversionException, ResolutionException {
		assert typeDecl != null;
		assert typeDecl.isType(311);
		DefinedDatatype result = null;
		// Fresh declarations pass the whole type declaration node on to the specific converter.
		// The type found under it only selects which converter runs.
		if (!nodeToApi.containsKey(typeDecl)) {
			LinkedList relevantDescendants = typeDecl.getDescendantSubset(TYPE_DECL_IGNORED, TYPE_DECL_FLATTEN);
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(316)) {
					MintASTNode child = (MintASTNode) descendant.getFirstChild();
					if (child.isType(196)) {
						MintASTNode grandChild = (MintASTNode) child.getFirstChild();
						if (grandChild.isType(209)) {
							result = convertEnumerationType(typeDecl);
						} else if (grandChild.isType(292)) {
							result = convertSelectType(typeDecl);
						} else {
							throw new ConversionException(grandChild);
						}
					} else {
						result = convertNonConstructedType(typeDecl);
					}
				} else {
					throw new ConversionException(descendant);
				}
			}
			assert result != null;
		} else {
			result = (DefinedDatatype) nodeToApi.get(typeDecl);
		}
		return result;
	}

	private TypeLabel convertTypeLabel(MintASTNode typeLabel) {
		assert typeLabel != null;
		assert typeLabel.isType(313);
		TypeLabel result = null;
		// A label that resolves to another label returns that label's object, so all references
		// share one TypeLabel. Only the declaring label node is cached.
		if (nodeToApi.containsKey(typeLabel)) {
			result = (TypeLabel) nodeToApi.get(typeLabel);
		} else {
			MintASTNode labelId = typeLabel.getChildByType(314);
			assert labelId != null;
			MintASTNode simpleId = labelId.getChildByType(344);
			assert simpleId != null;
			if (simpleId.hasResolution()) {
				MintASTNode resolution = simpleId.getResolution();
				assert resolution != null;
				assert resolution.isType(313);
				result = convertTypeLabel(resolution);
			} else {
				result = new TypeLabel();
				result.setSource(convertSource(typeLabel));
				nodeToApi.put(typeLabel, result);
				result.setIdentifier(convertSimpleId(simpleId));
			}
		}
		return result;
	}

	private UnaryOperation convertUnaryOperation(MintASTNode unaryOperation) throws ConversionException, ResolutionException {
		assert unaryOperation != null;
		assert unaryOperation.isType(295);
		UnaryOperation result = null;
		if (!nodeToApi.containsKey(unaryOperation)) {
			result = new UnaryOperation();
			result.setSource(convertSource(unaryOperation));
			nodeToApi.put(unaryOperation, result);
			LinkedList relevantDescendants = unaryOperation.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(315)) {
					Operator op = convertOperator(descendant);
					// map the binary forms of + and - onto their unary counterparts
					if (op.equals(Operator.ADD)) op = Operator.PLUS;
					else if (op.equals(Operator.SUBTRACT)) op = Operator.MINUS;
					// This holds only after the binary-to-unary mapping above. ADD or SUBTRACT
					// would fail it otherwise.
					assert Operator.isUnaryOperator(op);
					result.setOperator(op);
				} else if (descendant.isType(212)) {
					result.setOperand(convertExpression(descendant));
				} else if (descendant.isType(264)) {
					MintASTNode child = (MintASTNode) descendant.getFirstChild();
					if (child.isType(246)) {
						result.setOperand(convertLiteral(child));
					} else if (child.isType(269)) {
						result.setOperand(convertQualifiedFactor(descendant));
					} else {
						throw new ConversionException(child);
					}
				} else if (descendant.isType(326)) {
					convertRemarkSet(result, descendant);
				} else {
					throw new ConversionException(descendant);
				}
			}
		} else {
			result = (UnaryOperation) nodeToApi.get(unaryOperation);
		}
		return result;
	}

	private UnderlyingDatatype convertUnderlyingType(MintASTNode underlyingType) throws ConversionException, ResolutionException {
		assert underlyingType != null;
		assert underlyingType.isType(316);
		UnderlyingDatatype result = null;
		if (nodeToApi.containsKey(underlyingType)) {
			result = (UnderlyingDatatype) nodeToApi.get(underlyingType);
		} else {
			MintASTNode child = (MintASTNode) underlyingType.getFirstChild();
			if (child.isType(170)) {
				result = convertAggregationTypes(child);
			} else if (child.isType(329)) {
				result = convertConcreteTypes(child);
			} else if (child.isType(296)) {
				result = convertSimpleTypes(child);
			} else if (child.isType(312)) {
				MintASTNode simpleId = child.getChildByType(344);
				assert simpleId != null;
				MintASTNode resolution = simpleId.getResolution();
				assert resolution != null;
				assert resolution.isType(311);
				// A named type reference returns the DefinedDatatype of its declaration, so the
				// same object is shared with other uses of that declaration.
				result = convertTypeDecl(resolution);
			} else {
				throw new ConversionException(child);
			}
			assert result != null;
			// The result is cached only after conversion finishes, so a reference back to this
			// node during conversion is not served from the cache.
			nodeToApi.put(underlyingType, result);
		}
		return result;
	}

	private UniqueRule convertUniqueRule(MintASTNode uniqueRule) throws ConversionException, ResolutionException {
		assert uniqueRule != null;
		assert uniqueRule.isType(318);
		UniqueRule result = null;
		if (!nodeToApi.containsKey(uniqueRule)) {
			result = new UniqueRule();
			result.setSource(convertSource(uniqueRule));
			nodeToApi.put(uniqueRule, result);
			// Simple identifier nodes set the rule's label. Attributes are added in the order they
			// appear.
			LinkedList relevantDescendants = uniqueRule.getDescendantSubset(UNIQUE_RULE_IGNORED, UNIQUE_RULE_FLATTEN);
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(344)) {
					result.setIdentifier(convertSimpleId(descendant));
				} else if (descendant.isType(270)) {
					result.addAttribute(resolveQualifiedAttribute(descendant));
				} else if (descendant.isType(176)) {
					MintASTNode attributeSimpleId = descendant.getChildByType(344);
					assert attributeSimpleId != null;
					MintASTNode attributeNode = attributeSimpleId.getResolution();
					if (attributeNode.isType(175)) {
						result.addAttribute(convertAttributeDecl(attributeNode));
					} else if (attributeNode.isType(334)) {
						AttributeRedeclaration attributeRedeclaration = convertRedeclaredAttribute(attributeNode);
						result.addAttribute(attributeRedeclaration.getRedeclaredAttribute());
					} else {
						throw new ConversionException(attributeNode);
					}
				} else if (descendant.isType(326)) {
					convertRemarkSet(result, descendant);
				} else {
					throw new ConversionException(descendant);
				}
			}
		} else {
			result = (UniqueRule) nodeToApi.get(uniqueRule);
		}
		return result;
	}

	private WidthSpecification convertWidthSpec(MintASTNode widthSpec) throws ConversionException, ResolutionException {
		assert widthSpec != null;
		assert widthSpec.isType(325);
		WidthSpecification result = null;
		if (!nodeToApi.containsKey(widthSpec)) {
			result = new WidthSpecification();
			result.setSource(convertSource(widthSpec));
			nodeToApi.put(widthSpec, result);
			LinkedList relevantDescendants = widthSpec.getDescendantSubset(NONE_IGNORED, WIDTH_SPEC_FLATTEN);
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(294)) {
					result.setWidth(convertSimpleExpression(descendant));
				} else if (descendant.isType(50)) {
					// Width is fixed only when the marker node is present. Otherwise the default
					// of WidthSpecification stands.
					result.setFixed(true);
				} else if (descendant.isType(326)) {
					convertRemarkSet(result, descendant);
				} else {
					throw new ConversionException(descendant);
				}
			}
		} else {
			result = (WidthSpecification) nodeToApi.get(widthSpec);
		}
		return result;
	}

	private void resolveRedeclaredAttribute(AttributeRedeclaration attributeRedeclaration,
		MintASTNode qualifiedAttribute) throws ResolutionException, ConversionException {
		assert qualifiedAttribute != null;
		assert qualifiedAttribute.isType(270);
		MintASTNode groupQualifier = qualifiedAttribute.getChildByType(227);
		assert groupQualifier != null;
		MintASTNode entityRef = groupQualifier.getChildByType(206);
		assert entityRef != null;
		MintASTNode entitySimpleId = entityRef.getChildByType(344);
		assert entitySimpleId != null;
		MintASTNode entity = entitySimpleId.getResolution();
		attributeRedeclaration.setGroupQualifier(convertEntityDecl(entity));
		MintASTNode attributeQualifier = qualifiedAttribute.getChildByType(177);
		assert attributeQualifier != null;
		MintASTNode attributeRef = attributeQualifier.getChildByType(176);
		assert attributeRef != null;
		MintASTNode simpleId = attributeRef.getChildByType(344);
		assert simpleId != null;
		// The search covers the entity's containing scope and accepts only attribute declaration
		// nodes.
		MintASTNode attributeNode = entity.findInContainingScope(simpleId.getText(), new int[] {175});
		// An unresolved attribute is reported and counted, and conversion goes on with no
		// redeclared attribute set. resolveQualifiedAttribute throws instead.
		if (attributeNode == null) {
			error("No valid resolution for " + simpleId.getText(), new MintASTNode[] {attributeRef});
		} else {
			assert attributeNode.isType(175);
			attributeRedeclaration.setRedeclaredAttribute(convertAttributeDecl(attributeNode));
		}
	}

	private Attribute resolveQualifiedAttribute(MintASTNode qualifiedAttribute) throws ResolutionException, ConversionException {
		assert qualifiedAttribute != null;
		assert qualifiedAttribute.isType(270);
		MintASTNode groupQualifier = qualifiedAttribute.getChildByType(227);
		assert groupQualifier != null;
		MintASTNode entityRef = groupQualifier.getChildByType(206);
		assert entityRef != null;
		MintASTNode entitySimpleId = entityRef.getChildByType(344);
		assert entitySimpleId != null;
		MintASTNode entity = entitySimpleId.getResolution();
		// An unresolved entity or attribute throws ResolutionException here rather than being
		// counted as an error.
		if (entity == null) {
			throw new ResolutionException(entitySimpleId);
		}
		MintASTNode attributeQualifier = qualifiedAttribute.getChildByType(177);
		assert attributeQualifier != null;
		MintASTNode attributeRef = attributeQualifier.getChildByType(176);
		assert attributeRef != null;
		MintASTNode simpleId = attributeRef.getChildByType(344);
		assert simpleId != null;
		MintASTNode attributeNode = entity.findInContainingScope(simpleId.getText(), new int[] {175});
		if (attributeNode == null) {
			throw new ResolutionException(attributeRef);
		}
		assert attributeNode.isType(175);
		Attribute attribute = convertAttributeDecl(attributeNode);
		assert attribute != null;
		return attribute;
	}

	/**
	 * Outputs the specified error message in combination with the location indicated by the
	 * specified abstract syntax node and increments the error count.
	 *
	 * @param message  The specified error message
	 * @param astNode  The location for the error message
	 */

	private void error(String message, MintASTNode astNode) {
		Messages.error(message, astNode);
		errorsDetected++;
	}

	/**
	 * Outputs the specified error message together with specified locations and increments
	 * the error count.
	 *
	 * @param message  The specified error message
	 * @param astNodes  The locations for the error message
	 */

	private void error(String message, MintASTNode[] astNodes) {
		Messages.error(message, astNodes);
		errorsDetected++;
	}

}
