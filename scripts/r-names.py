#!/usr/bin/env python3
"""Lists every app resource name the code in src/main/java uses and checks each against the generated R.

Uses found: R.<type>.<name> and com.brirevio.R.<type>.<name> (android.R and other packages' R are not ours),
ids named through com.brirevio.ResourceIds, ViewIds and AppIds.ViewIdentifiers (looked up like R.id.<name>),
styleables through AppIds.Styleable, layouts named by kotlinx synthetic imports and by data-binding tags ("layout/<name>_0") in DataBinderMapperImpl,
and layouts of binding classes that the code names but com/brirevio/databinding does not hold (FooBarBinding ->
foo_bar). The binding and ButterKnife $$ViewBinder classes in the tree name their ids as R.id.*, so the first
pattern covers them.

With --views it prints, for each layout, the views the code looks up in it, one a line:
    <layout> TAB <key> TAB <class> TAB <files>
key is "id/<name>", "tag/binding_<n>" (data-binding slots without an id), or "root" (then class is the cast
the code puts on the layout's root, or "-", and files names the root's data-binding tag "layout/<name>_0" if any).
A lookup belongs to the layout its file inflates or binds (the nearest R.layout before it); a file that names no
layout (view holders, ButterKnife $$ViewBinder classes) takes the layout that its creator inflates.
class is fully qualified where the file's imports or package say, else the simple name (android.widget/view).

Usage: r-names.py [--list] [--where] [--views] [ROOT]   (ROOT: the checkout, default: this script's parent's parent)
Exit 1 when a used name is not in target/generated-sources/r/com/brirevio/R.java (run the build first).
"""
import os
import re
import sys

R_USE = re.compile(r'(?<![\w.])(?:com\.brirevio\.)?R\.([a-z]+)\.([A-Za-z_][A-Za-z0-9_]*)')
SYNTHETIC = re.compile(r'import\s+kotlinx\.android\.synthetic\.main\.([A-Za-z0-9_]+)')
DB_TAG = re.compile(r'"layout/([a-z0-9_]+)_0"')
RESOURCE_IDS = re.compile(r'\b(?:ResourceIds|ViewIds|AppIds\.ViewIdentifiers)\.([A-Za-z_][A-Za-z0-9_]*)')
BINDING = re.compile(r'\b([A-Z][A-Za-z0-9]*)Binding\b')
NOT_LAYOUT_BINDINGS = {'View', 'ViewData', ''}


def snake(camel):
    return re.sub(r'(?<!^)(?=[A-Z])', '_', camel).lower()


def uses(root):
    """(type, name) -> sorted list of files (relative to src/main/java) that use it."""
    src = os.path.join(root, 'src', 'main', 'java')
    db_dir = os.path.join(src, 'com', 'brirevio', 'databinding')
    have_binding = {f[:-5] for f in os.listdir(db_dir) if f.endswith('.java')} if os.path.isdir(db_dir) else set()
    found = {}

    def add(t, n, f):
        found.setdefault((t, n), set()).add(f)

    for d, _, files in os.walk(src):
        for fn in files:
            if not fn.endswith(('.java', '.kt')):
                continue
            path = os.path.join(d, fn)
            rel = os.path.relpath(path, src)
            text = open(path, encoding='utf-8', errors='replace').read()
            for t, n in R_USE.findall(text):
                add(t, n, rel)
            for n in RESOURCE_IDS.findall(text):
                if not n.startswith('ResourceId7F'):
                    add('id', n, rel)
            for n in re.findall(r'\bAppIds\.Styleable\.(\w+)', text):
                add('styleable', n, rel)
            for n in SYNTHETIC.findall(text):
                add('layout', n, rel)
            for n in DB_TAG.findall(text):
                add('layout', n, rel)
            for b in BINDING.findall(text):
                if b in NOT_LAYOUT_BINDINGS or b + 'Binding' in have_binding:
                    continue
                add('layout', snake(b), rel)
    return {k: sorted(v) for k, v in found.items()}


ID = (r'(?:(?:com\.brirevio\.)?R\.id\.(?P<i1>\w+)|ResourceIds\.(?P<i2>\w+)|ViewIds\.(?P<i3>\w+)'
      r'|AppIds\.ViewIdentifiers\.(?P<i4>\w+))')
FIND = (r'(?P<find>findViewById|findCachedView|getCachedView|findViewCached|getChildView|_\$_findCachedViewById'
        r'|findOptionalView|findRequiredView|requireViewById|findById)')
CALL = r'(?P<recv>(?:[\w.$?!]+(?:\([^()]*\))?\s*\??\.\s*)*)'
LOOKUPS = [  # each yields the id (groups 1-4) and the cast type (group t, may be empty)
    re.compile(r'\(\s*(?P<t>[A-Za-z_][\w.]*)\s*\)\s*\(?\s*' + CALL + FIND + r'\s*\(\s*(?:[\w.]+\s*,\s*)?' + ID),
    re.compile(r'\b(?P<t>[A-Z][\w.]*)\s+\w+\s*=\s*' + CALL + FIND + r'\s*\(\s*(?:[\w.]+\s*,\s*)?' + ID),
    re.compile(CALL + FIND + r'\s*<\s*(?P<t>[\w.]+)\s*>\s*\(\s*' + ID),
    re.compile(CALL + FIND + r'\s*\(\s*(?:[\w.]+\s*,\s*)?' + ID + r'\s*\)\s*as\??\s*(?P<t>[\w.]+)'),
    re.compile(r'\bva[lr]\s+\w+\s*:\s*(?P<t>[A-Z][\w.]*)\??\s*=\s*' + CALL + FIND + r'\s*\(\s*' + ID),
    re.compile(CALL + FIND + r'\s*\(\s*(?:[\w.]+\s*,\s*)?' + ID + r'(?P<t>)'),
]
LAYOUT = re.compile(r'(?<![\w.])(?:com\.brirevio\.)?R\.layout\.(\w+)')
# the layout a fragment, activity or custom view shows as its own; lookups on itself go there
_R_PREFIX = r'(?:com\.brirevio\.)?R\.layout\.'
_R_LAYOUT = _R_PREFIX + r'(?P<main>\w+)'
MAIN_LAYOUTS = [re.compile(p + _R_LAYOUT) for p in (  # first match wins
    r'\b(?:get\w*Layout\w*|m?[lL]ayout\w*)\s*(?:\(\s*\))?[^{=;()]*(?:\{\s*return|=|get\(\)\s*=)\s*',
    r'setContentView\s*\(\s*(?:\w+\s*,\s*)?', r'\bsuper\s*\(\s*', r'\w+Fragment\s*\(\s*',
    r'inflate\s*\(\s*(?:\w+\s*,\s*)?(?=' + _R_PREFIX + r'\w+\s*,\s*this\b)',
    r'inflate\s*\(\s*(?=' + _R_PREFIX + r'\w+\s*,\s*container\b)')]


def main_layout(text):
    for pat in MAIN_LAYOUTS:
        m = pat.search(text)
        if m:
            return m.group('main')
    return None
CACHED = {'findCachedView', 'getCachedView', '_$_findCachedViewById', 'findViewCached', 'getChildView'}
OWN_VIEW = {'', 'this', 'getView()', 'view', 'requireView()', 'rootView', 'getActivity()', 'activity', 'requireActivity()',
            'getWindow()', 'window', 'getRootView()', 'ButterKnife'}
_LAY = r'(?:com\.brirevio\.)?R\.layout\.(?P<lay>\w+)'
ROOT_CASTS = [
    re.compile(r'\(\s*(?P<t>[A-Z][\w.]*)\s*\)\s*\(?\s*' + CALL + r'inflate\s*\(\s*(?:[\w.]+\s*,\s*)?' + _LAY),
    re.compile(r'inflate\s*\(\s*(?:[\w.]+\s*,\s*)?' + _LAY + r'[^()]*\)\s*as\??\s*(?P<t>[\w.]+)'),
]
SYNTHETIC_VIEW_USE = r'\s*(?:\?\.|!!|\.)\s*(?P<use>text|visibility|setOnClickListener|setImage\w*|isEnabled|adapter|' \
    r'layoutManager|isRefreshing|setOnRefreshListener|error|isErrorEnabled|addTextChangedListener|' \
    r'setOnFocusChangeListener|startAnimation|stopAnimation|alpha|animate|setBackground\w*|isSelected|' \
    r'post|progress|max|setText\w*|updateProgress\w*|isClickable|setVisibility|setPanelState|panelState|' \
    r'addPanelSlideListener|setDragView|setTouchEnabled|isActivated|contentDescription|layoutParams|' \
    r'scrollTo|smoothScroll\w*|addOnScrollListener|setOnEditorActionListener|requestFocus|clearFocus|' \
    r'setColorFilter|background|tag|setTag|setOnCheckedChangeListener|isChecked|setOnTouchListener)\b'

NOT_VIEWS = {'it', 'this', 'view', 'activity', 'context', 'android', 'androidx', 'com', 'java', 'kotlin', 'io', 'org'}
# what a synthetic view's use says of its class
SYNTHETIC_TYPES = {'text': 'android.widget.TextView', 'setText': 'android.widget.TextView',
                   'error': 'com.google.android.material.textfield.TextInputLayout',
                   'isErrorEnabled': 'com.google.android.material.textfield.TextInputLayout',
                   'addTextChangedListener': 'android.widget.EditText', 'setOnEditorActionListener': 'android.widget.EditText',
                   'adapter': 'androidx.recyclerview.widget.RecyclerView',
                   'layoutManager': 'androidx.recyclerview.widget.RecyclerView',
                   'addOnScrollListener': 'androidx.recyclerview.widget.RecyclerView',
                   'isRefreshing': 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
                   'setOnRefreshListener': 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
                   'stopAnimation': 'com.brirevio.ui.shared.loadingIndicator.LoadingIndicatorView',
                   'setImageResource': 'android.widget.ImageView', 'setImageDrawable': 'android.widget.ImageView',
                   'setImageBitmap': 'android.widget.ImageView', 'setColorFilter': 'android.widget.ImageView',
                   'isChecked': 'android.widget.CompoundButton', 'setOnCheckedChangeListener': 'android.widget.CompoundButton',
                   'progress': 'android.widget.ProgressBar', 'max': 'android.widget.ProgressBar'}


def members(text):
    """Names a class declares (fields, properties, functions; getX() as x)."""
    names = set(re.findall(r'\b(?:val|var|fun)\s+(?:<[^>]*>\s*)?(\w+)', text))
    names |= set(re.findall(r'\b[A-Z][\w.<>]*\s+(\w+)\s*[;=]', text))
    names |= {g[0].lower() + g[1:] for g in re.findall(r'\b(?:get|is)([A-Z]\w*)\s*\(', text)}
    return names


def idof(m):
    return next(m.group(g) for g in ('i1', 'i2', 'i3', 'i4') if m.group(g))


def strip_comments(text):
    text = re.sub(r'/\*.*?\*/', lambda m: re.sub(r'[^\n]', ' ', m.group(0)), text, flags=re.S)
    return re.sub(r'//[^\n]*', lambda m: ' ' * len(m.group(0)), text)


def sources(root):
    src = os.path.join(root, 'src', 'main', 'java')
    out = {}
    for d, _, files in os.walk(src):
        for fn in files:
            if fn.endswith(('.java', '.kt')):
                p = os.path.join(d, fn)
                out[os.path.relpath(p, src)] = strip_comments(open(p, encoding='utf-8', errors='replace').read())
    return out


class Resolver:
    """Simple class name in a file -> qualified name, by the file's imports and package."""
    def __init__(self, root, files):
        self.known = {}
        for base in ('src/main/java', 'stubs'):
            for d, _, fs in os.walk(os.path.join(root, base)):
                for fn in fs:
                    if fn.endswith(('.java', '.kt')):
                        rel = os.path.relpath(os.path.join(d, fn), os.path.join(root, base))
                        self.known.setdefault(fn.rsplit('.', 1)[0].split('.')[0], set()).add(
                            rel.rsplit('.', 1)[0].split('.')[0].replace(os.sep, '.'))
        self.files = files

    def __call__(self, name, rel):
        if not name or '.' in name and name[0].islower():
            return name or 'View'
        head = name.split('.')[0]
        text = self.files.get(rel, '')
        m = re.search(r'^import\s+([\w.]*\.' + re.escape(head) + r')\s*;?\s*$', text, re.M)
        if m:
            return m.group(1) + name[len(head):]
        pkg = os.path.dirname(rel).replace(os.sep, '.')
        if pkg + '.' + head in self.known.get(head, ()):
            return pkg + '.' + name
        return name


def layout_of(text, var, pos):
    """The layout last inflated into the variable var before pos (or anywhere in the file)."""
    sets = [(m.start(), m.group(1)) for m in
            re.finditer(r'\b' + re.escape(var) + r'\s*(?::\s*[\w.?]+\s*)?=[^;{]*?' + LAYOUT.pattern, text)]
    before = [s for s in sets if s[0] <= pos]
    return (before[-1] if before else sets[0])[1] if sets else None


def var_layout(text, var, pos, depth=0):
    """The layout a view variable holds at pos, followed back through this file: the inflate last set into it, a
    method of the file that returns one, or what the callers hand to the parameter it is; None if unknown."""
    if depth > 4 or not re.match(r'^[A-Za-z_]\w*$', var):
        return None
    head, v = text[:pos], re.escape(var)
    sets = r'(?<![\w.])' + v + r'\s*(?::\s*[\w.?<>]+\s*)?=(?!=)\s*([^;\n]*)'
    events = [(m.start(), 'set', m.group(1)) for m in re.finditer(sets, head)]
    events += [(m.start(), 'param', (m.group(1), m.group(2).count(','))) for m in
               re.finditer(r'(\w+)\s*\(([^()]*?)\b(?:[\w.<>]+\s+' + v + r'|' + v + r'\s*:\s*[\w.?<>]+)\s*[,)]', head)]
    events += [(m.start(), 'other' if m.group(1) or m.group(2) else 'declared', None) for m in
               re.finditer(r'\b[A-Z][\w.<>]*\s+' + v + r'\s*(?:(:)|;)|\b' + v + r'\s*\)?\s*(->)', head)]
    _, kind, what = max(events, key=lambda e: e[0]) if events else (0, 'declared', None)
    if kind == 'declared':  # a field or local set further on: what it is set to there
        laid = [var_layout(text, var, m.end(), depth + 1) for m in re.finditer(sets, text) if m.start() >= pos]
        return next((lay for lay in laid if lay), None)
    if kind == 'set':
        m = re.search(r'inflate\s*\([^;]*?' + LAYOUT.pattern, what)
        if m:
            return m.group(1)
        m = re.match(r'(?:\([\w.]+\)\s*)?(\w+)\s*\(', what)
        d = m and re.search(r'\b[\w<>]+\s+' + m.group(1) + r'\s*\([^)]*\)\s*(?:throws[^{]*)?\{', text)
        if d:  # a method of this file: the view it returns
            end = re.search(r'\n    \}', text[d.end():])
            body_end = d.end() + (end.start() if end else len(text) - d.end())
            for r in re.finditer(r'\breturn\s+(\w+)\s*;', text[d.end():body_end]):
                lay = var_layout(text, r.group(1), d.end() + r.start(), depth + 1)
                if lay:
                    return lay
        return None
    if kind == 'param':
        name, index = what
        for c in re.finditer(r'(?<![\w.])' + name + r'\s*\(([^()]*)\)\s*;', text):
            args = [a.strip() for a in c.group(1).split(',')]
            if index < len(args):
                lay = var_layout(text, args[index], c.start(), depth + 1)
                if lay:
                    return lay
    return None


def layout_before(text, pos):
    lays = [(m.start(), m.group(1)) for m in LAYOUT.finditer(text)]
    if not lays:
        return None
    before = [l for l in lays if l[0] <= pos]
    return (before[-1] if before else lays[0])[1]


def views(root):
    """layout -> {key: {qualified class: set(files)}} as described in the module doc."""
    files = sources(root)
    resolve = Resolver(root, files)
    out = {}

    def add(layout, key, cls, rel):
        out.setdefault(layout, {}).setdefault(key, {}).setdefault(cls, set()).add(rel)

    orphans = {}
    for rel, text in files.items():
        found = {}
        for pat in LOOKUPS:
            for m in pat.finditer(text):
                idn = idof(m)
                if any(abs(p - m.start()) < 300 and i == idn for p, i, _ in found):
                    continue
                recv = m.group('recv').replace(' ', '').rstrip('.?').split('.')[-1]
                arg = re.match(r'\s*\(\s*(\w+)\s*,', text[m.end('find'):]) if recv == 'ButterKnife' else None
                recv = arg.group(1) if arg else recv
                own = m.group('find') in CACHED or recv in OWN_VIEW
                held = None if m.group('find') in CACHED else var_layout(text, recv, m.start())
                if held:  # a view inflated from another layout
                    own = ('layout', held)
                found[(m.start(), idn, own if own else recv)] = resolve(m.group('t'), rel)
        for pat in ROOT_CASTS:
            for m in pat.finditer(text):
                add(m.group('lay'), 'root', resolve(m.group('t'), rel), rel)
        if re.search(r'\bclass\s+\w+Binding\b', text) and 'rootView' in text:  # view-binding classes
            lay = layout_before(text, 0)
            m = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*rootView\b', text)
            if lay and m:
                add(lay, 'root', resolve(m.group(1), rel), rel)
        main = main_layout(text)
        for (pos, idn, own), cls in found.items():
            lay = (own[1] if isinstance(own, tuple) else
                   (main if own is True else layout_of(text, own, pos)) or layout_before(text, pos))
            if lay:
                add(lay, 'id/' + idn, cls, rel)
            else:
                orphans.setdefault(rel, {})[idn] = cls
        for lay in SYNTHETIC.findall(text):
            declared = members(text) | set(re.findall(r'[({,]\s*(\w+)\s*(?::|->)', text))
            sup = re.search(r'\bclass\s+\w+[^{]*?:\s*(\w+)\s*\(', text)
            if sup:  # what the superclass holds is no view of the layout
                for orel, other in files.items():
                    if os.path.basename(orel).split('.')[0] == sup.group(1):
                        declared |= members(other)
            in_binding = re.search(r'\bbinding\s*\.\s*(?:apply|run)\b', text)
            for m in re.finditer(r'(?<![\w.$])([a-z]\w*)' + SYNTHETIC_VIEW_USE, text):
                n = m.group(1)
                if n not in declared and n not in NOT_VIEWS and not in_binding:
                    add(lay, 'id/' + n, SYNTHETIC_TYPES.get(m.group('use'), 'View'), rel)
            for m in re.finditer(r'=\s*([a-z]+_[a-z_0-9]+)\s*$', text, re.M):
                if m.group(1) not in declared:
                    add(lay, 'id/' + m.group(1), 'View', rel)
        for lay in DB_TAG.findall(text):  # layouts the data-binding mapper knows carry their root tag
            add(lay, 'root', '-', 'layout/%s_0' % lay)
        if rel.endswith('BindingImpl.java') or rel.startswith(os.path.join('com', 'brirevio', 'databinding')) and 'mapBindings(' in text:
            data_binding(text, rel, files, resolve, add)
    for rel, ids in orphans.items():
        base = os.path.basename(rel).rsplit('.', 1)[0]
        lays = set()
        if base.endswith('$$ViewBinder'):
            parts = base[:-len('$$ViewBinder')].split('$')
            host = os.path.join(os.path.dirname(rel), parts[0])
            text = files.get(host + '.java') or files.get(host + '.kt') or ''
            host_rel = host + ('.java' if host + '.java' in files else '.kt')
            raw = open(os.path.join(root, 'src', 'main', 'java', rel), encoding='utf-8').read()
            for m in re.finditer(r'findRequiredView\(source,\s*' + ID + r',\s*"field \'(?P<f>\w+)\'', raw):
                idn = idof(m)
                fm = (re.search(r'@(?:Bind|BindView|InjectView)\(\s*R\.id\.' + idn + r'\s*\)\s*(?:\w+\s+)*?([A-Z][\w.]*)\s+\w+\s*;', text)
                      or re.search(r'\b([A-Z][\w.]*)\s+' + m.group('f') + r'\s*[;=]', text))
                if fm:
                    ids[idn] = resolve(fm.group(1), host_rel)
            if len(parts) > 1:
                m = re.search(r'new\s+' + parts[-1] + r'\s*\(', text)
                lay = layout_before(text, m.start() if m else 0)
                lays |= {lay} if lay else set()
            else:
                m = re.search(r'ButterKnife\.(?:bind|inject)\s*\(', text)
                lay = main_layout(text) or layout_before(text, m.start() if m else 0)
                lays |= {lay} if lay else set()
        else:
            fragment = re.search(r'\bclass\s+\w+[^{]*?(?::|extends)\s*[\w.]*Fragment\w*\b', files[rel])
            qualified = rel.rsplit('.', 1)[0].replace('/', '.')
            for orel, text in files.items():
                # a creator sees this class if it shares its package or names it in full (an import)
                if orel != rel and (os.path.dirname(orel) == os.path.dirname(rel) or qualified in text):
                    for m in re.finditer(r'(?:new\s+|[^\w.])' + re.escape(base) + r'\s*\(', text):
                        if fragment and not re.search(r'(?::|extends)\s*$', text[:m.start() + 1]):
                            continue  # a fragment holds its own view, not that of the screen that creates it
                        lay = layout_before(text, m.start())
                        if lay:
                            lays.add(lay)
        for lay in lays:
            for idn, cls in ids.items():
                add(lay, 'id/' + idn, cls, rel)
    return out


def data_binding(text, rel, files, resolve, add):
    """A data-binding *BindingImpl: slots with ids, binding_N tags for the others, the root tag, includes."""
    sup = re.search(r'class\s+\w+\s+extends\s+(\w+)', text).group(1)
    sup_text = files.get(os.path.join(os.path.dirname(rel), sup + '.java'), '')
    m = LAYOUT.search(sup_text)
    for other in ([] if m else files.values()):  # a caller that casts its inflated binding to the superclass
        m = re.search(r'\(\s*' + sup + r'\s*\)\s*\(?\s*DataBindingUtil\.\w+\([^;]*?' + LAYOUT.pattern, other)
        if m:
            break
    lay = m.group(1) if m else None
    if not lay:  # else the data-binding layout whose name holds the class's
        stem = snake(re.sub(r'Binding(Impl)?$', '', sup))
        mapped = DB_TAG.findall(files.get(os.path.join('com', 'brirevio', 'DataBinderMapperImpl.java'), ''))
        lay = next((l for l in mapped if stem in l), stem)
    slot_ids = {int(n): i for i, n in re.findall(r'sViewsWithIds\.put\(R\.id\.(\w+),\s*(\d+)\)', text)}
    slots = {}
    for t, n in re.findall(r'\(\s*([A-Za-z_][\w.]*)\s*\)\s*(?:bindings|t)\[(\d+)\]', text):
        slots.setdefault(int(n), resolve(t, rel))
    for n, cls in sorted(slots.items()):
        if n == 0:
            add(lay, 'root', cls, 'layout/%s_0' % lay)
        elif n in slot_ids:
            add(lay, 'id/' + slot_ids[n], cls, rel)
        elif not re.search(r'setIncludes\([^;]*\{\s*%d\s*\}' % n, text):
            add(lay, 'tag/binding_%d' % n, cls, rel)
    for parent, names, idx in re.findall(r'setIncludes\((\d+),\s*new String\[\]\s*\{([^}]*)\},\s*new int\[\]\s*\{([^}]*)\}', text):
        for name in re.findall(r'"(\w+)"', names):
            add(lay, 'include/' + name, 'include', rel)


def generated(root):
    """type -> set of names in the generated com.brirevio.R."""
    path = os.path.join(root, 'target', 'generated-sources', 'r', 'com', 'brirevio', 'R.java')
    if not os.path.exists(path):
        sys.exit('r-names: %s is missing: build first (mvn -q -o generate-sources)' % path)
    have, cur = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cur = have.setdefault(m.group(1), set())
            continue
        m = re.match(r'\s*public static final int(?:\[\])? (\w+)\s*=', line)
        if m and cur is not None:
            cur.add(m.group(1))
    return have


def main(argv):
    args = [a for a in argv if not a.startswith('--')]
    root = args[0] if args else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    used = uses(root)
    if '--views' in argv:
        for lay, keys in sorted(views(root).items()):
            for key, classes in sorted(keys.items()):
                for cls, where in sorted(classes.items()):
                    print('\t'.join((lay, key, cls, ' '.join(sorted(where)))))
        return 0
    if '--list' in argv:
        for t, n in sorted(used):
            print('%s.%s' % (t, n) + ('\t' + ' '.join(used[(t, n)]) if '--where' in argv else ''))
        return 0
    for lay, keys in views(root).items():  # kotlinx synthetic views and the layouts' ids
        for key, classes in keys.items():
            if key.startswith('id/'):
                used.setdefault(('id', key[3:]), sorted({f for fs in classes.values() for f in fs}))
    have = generated(root)
    missing = [(t, n) for t, n in sorted(used) if n not in have.get(t, ())]
    for t, n in missing:
        print('missing R.%s.%s  (%s)' % (t, n, ', '.join(used[(t, n)][:3])))
    print('r-names: %d names used, %d missing' % (len(used), len(missing)))
    return 1 if missing else 0


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
