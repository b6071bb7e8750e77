// Stand-in for the MATLAB Runtime 8.5 (see README): runs a component's M-functions in GNU
// Octave's octave-cli, with the optim package in place of the Optimization Toolbox.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * An MCR instance: the folder that the component's archive is extracted to, on the path of
 * one octave-cli process a call.
 */
public class MWMCR
{
    /**
     * Parts what a function prints from its outputs, or its error, on Octave's standard output.
     */
    private static final String sMarker = "<<MWMCR>>";

    private final File fFolder;

    private boolean fDisposed;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    /**
     * Extracts the component's archive, its M-file, from the options' CTF source.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        String archive = componentName + ".m";
        File folder = options.getExtractLocation().getFolder(componentId);
        try (InputStream in = options.getCtfSource().open(archive)) {
            if (in == null) {
                throw new MWException("Component archive not found: " + archive);
            }
            // through a file of another name, as the source may be the target itself
            Path part = Files.createTempFile(Files.createDirectories(folder.toPath()), archive, null);
            Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
            Files.move(part, new File(folder, archive).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(folder);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Calls the function with <code>lhs.size()</code> outputs, set into <code>lhs</code> as
     * <code>double[][]</code>.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if ((rhs.size() > signature.fMaxInputs && !signature.fHasVarargin)
            || (lhs.size() > signature.fMaxOutputs && !signature.fHasVarargout)) {
            throw new MWException(signature.fName + " takes at most " + signature.fMaxInputs
                                  + " inputs and " + signature.fMaxOutputs + " outputs");
        }
        String[] outputs = call(signature.fName, lhs.size(), rhs);
        for (int i = 0; i < lhs.size(); i++) {
            String[] words = outputs[i].trim().split(" ");
            double[][] value = new double[Integer.parseInt(words[0])][Integer.parseInt(words[1])];
            for (int k = 2; k < words.length; k++) {
                value[(k - 2) % value.length][(k - 2) / value.length] =
                    Double.parseDouble(words[k].replace("Inf", "Infinity"));
            }
            lhs.set(i, value);
        }
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        call(signature.fName, 0, Arrays.asList(args));
    }

    public void dispose()
    {
        fDisposed = true;
    }

    /**
     * Runs the function in octave-cli, passes on what it prints and returns its outputs, one
     * line each: the size, then the values column by column.
     */
    private String[] call(String name, int nargout, List<?> rhs) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The MCR instance has been disposed");
        }
        StringBuilder outputs = new StringBuilder();
        StringBuilder show = new StringBuilder();
        for (int i = 1; i <= nargout; i++) {
            outputs.append(i > 1 ? ", o" : "[o").append(i).append(i < nargout ? "" : "] = ");
            show.append(String.format("fprintf('%%.17g ', size(o%d), o%d); fprintf('\\n');\n", i, i));
        }
        StringBuilder inputs = new StringBuilder();
        for (Object input : rhs) {
            inputs.append(inputs.length() > 0 ? ", " : "").append(toMatlab(input));
        }
        String code = "try\nwarning('off', 'Octave:shadowed-function'); pkg load optim;\n"
            + "addpath(" + toMatlab(fFolder.getAbsolutePath()) + ");\n"
            + outputs + name + "(" + inputs + ");\ndisp('" + sMarker + "');\n" + show
            + "catch e\ndisp('" + sMarker + "'); disp(['error: ' e.message]);\nend";
        String out;
        try {
            // Octave 7 writes a stray error line to stderr as it exits, so stderr is dropped.
            Process octave = new ProcessBuilder("octave-cli", "-q", "--norc", "--eval", code)
                .redirectError(new File("/dev/null")).start();
            Scanner scanner = new Scanner(octave.getInputStream(), "UTF-8").useDelimiter("\\A");
            out = scanner.hasNext() ? scanner.next() : "";
            octave.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
        int at = out.lastIndexOf(sMarker + "\n");
        if (at < 0) {
            throw new MWException("octave-cli failed: " + out);
        }
        System.out.print(out.substring(0, at));
        String result = out.substring(at + sMarker.length() + 1);
        if (result.startsWith("error: ")) {
            throw new MWException(result.substring(7).trim());
        }
        return result.split("\n");
    }

    /**
     * Writes a Java input as a MATLAB value: null, Number, String or double[].
     */
    private static String toMatlab(Object input) throws MWException
    {
        if (input == null) {
            return "[]";
        }
        if (input instanceof Number) {
            return toMatlab(new double[] {((Number) input).doubleValue()});
        }
        StringBuilder value = new StringBuilder();
        if (input instanceof double[]) {
            for (double d : (double[]) input) {
                value.append(' ').append(String.valueOf(d).replace("Infinity", "Inf"));
            }
            return "[" + value + "]";
        }
        if (input instanceof String) {
            // as its UTF-8 bytes, which is how Octave holds text
            for (byte b : ((String) input).getBytes(StandardCharsets.UTF_8)) {
                value.append(' ').append(b & 0xff);
            }
            return "char([" + value + "])";
        }
        throw new MWException("Unsupported input type: " + input.getClass().getName());
    }
}
