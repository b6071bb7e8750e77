function x = Data_Fitting_Demo(fun, x0, xdata, ydata, lb, ub, options)
%DATA_FITTING_DEMO Nonlinear least-squares curve fit by LSQCURVEFIT.
%   X = DATA_FITTING_DEMO(FUN, X0, XDATA, YDATA, LB, UB, OPTIONS) returns the X
%   that minimizes sum((FUN(X, XDATA) - YDATA).^2) from X0 within LB <= X <= UB.
%   Text inputs are read as MATLAB expressions. LB, UB and OPTIONS may be left
%   out or empty; without OPTIONS the fit is quiet. With no output, X is shown.
if nargin < 5, lb = []; end
if nargin < 6, ub = []; end
if nargin < 7, options = []; end
args = {fun, x0, xdata, ydata, lb, ub, options};
for k = 1:numel(args)
    if isempty(args{k})
        args{k} = [];
    elseif ischar(args{k})
        args{k} = eval(args{k});
    end
end
if isempty(args{7})
    args{7} = optimset('Display', 'off');
end
x = reshape(lsqcurvefit(args{:}), size(args{2}));
if nargout == 0
    disp(x);
end
