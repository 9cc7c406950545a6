package pf;

/** Kotlin's FunctionAdapter marker under its renamed name. */
public interface f_2 {
}
